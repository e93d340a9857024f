/*
 * Binds the item_create_post_add_media layout, a RelativeLayout root with one SimpleDraweeView, a
 * Fresco image view. Inflating leads into bind, which requires iv_photo to exist and reuses the
 * root as layoutItemCreatePost. It then returns a holder whose references stay fixed for its
 * lifetime.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemCreatePostAddMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  /**
   * Alias of rootView under its id-derived name; both fields point at the same layout.
   */
  @NonNull
  public final RelativeLayout layoutItemCreatePost;

  private ItemCreatePostAddMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivPhoto, @NonNull RelativeLayout layoutItemCreatePost) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.layoutItemCreatePost = layoutItemCreatePost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatePostAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePostAddMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with true would return the parent instead of the new root, and bind could not use
    // that; attaching separately keeps root pointing at the inflated view.
    View root = inflater.inflate(R.layout.item_create_post_add_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePostAddMediaBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Comes after the iv_photo check, so a missing photo view is reported before the cast tests
      // the root's type.
      RelativeLayout layoutItemCreatePost = (RelativeLayout) rootView;

      return new ItemCreatePostAddMediaBinding((RelativeLayout) rootView, ivPhoto,
          layoutItemCreatePost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
