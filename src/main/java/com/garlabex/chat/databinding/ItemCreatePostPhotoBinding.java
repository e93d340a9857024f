/*
 * Binds the item_create_post_photo layout: a RelativeLayout root with a delete icon and a
 * SimpleDraweeView photo. inflate builds the tree, then bind resolves iv_delete before iv_photo
 * and throws naming the first one missing. The root also serves as layoutItemCreatePost. The
 * resulting object is immutable and ties one view tree to typed fields.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemCreatePostPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  /**
   * Not a separate child: bind stores the root itself here.
   */
  @NonNull
  public final RelativeLayout layoutItemCreatePost;

  private ItemCreatePostPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull SimpleDraweeView ivPhoto, @NonNull RelativeLayout layoutItemCreatePost) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.layoutItemCreatePost = layoutItemCreatePost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatePostPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePostPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_post_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePostPhotoBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
      // Checked first, so when both children are missing the message names iv_delete.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root serves as this field too; the cast repeated in the constructor call yields the
      // same object.
      RelativeLayout layoutItemCreatePost = (RelativeLayout) rootView;

      return new ItemCreatePostPhotoBinding((RelativeLayout) rootView, ivDelete, ivPhoto,
          layoutItemCreatePost);
    }
    // getResourceName gives the full name (package, type and entry), which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
