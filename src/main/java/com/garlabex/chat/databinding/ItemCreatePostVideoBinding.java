/*
 * Binds the item_create_post_video layout: a RelativeLayout root with a delete icon, a Fresco
 * SimpleDraweeView thumbnail, a play icon and a play-time label. inflate produces the tree and
 * bind resolves four children by id in order. bind reuses the root as layoutItemCreatePost and
 * passes everything to the private constructor. The first missing id ends the lookups and is
 * raised as a NullPointerException naming that resource.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemCreatePostVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final RelativeLayout layoutItemCreatePost;

  @NonNull
  public final TextView tvPlayTime;

  /**
   * bind, the only caller, has already confirmed that every argument is non-null.
   */
  private ItemCreatePostVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull SimpleDraweeView ivPhoto, @NonNull ImageView ivPlayIcon,
      @NonNull RelativeLayout layoutItemCreatePost, @NonNull TextView tvPlayTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.ivPlayIcon = ivPlayIcon;
    this.layoutItemCreatePost = layoutItemCreatePost;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatePostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must supply a parent, because the new view is added to
   * it directly.
   */
  @NonNull
  public static ItemCreatePostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePostVideoBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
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

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type fails with ClassCastException
      // after iv_play_icon is found but before tv_play_time is checked.
      RelativeLayout layoutItemCreatePost = (RelativeLayout) rootView;

      // Last lookup; the binding is built only if it succeeds, so a layout that matches only in
      // part never yields an instance.
      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      return new ItemCreatePostVideoBinding((RelativeLayout) rootView, ivDelete, ivPhoto, ivPlayIcon,
          layoutItemCreatePost, tvPlayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
