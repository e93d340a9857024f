/*
 * Binds the item_recommend_user layout's check image, avatar, container and two text views to
 * typed final fields, with the RelativeLayout root also exposed as resultLayout. inflate builds
 * the tree and passes it to bind, which looks up each child in order and stops at the first one
 * missing; only a fully bound tree reaches the private constructor.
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

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final RelativeLayout layoutRoomWave;

  /**
   * Same object as rootView and getRoot(); bind assigns both from the one root.
   */
  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  private ItemRecommendUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LMKAvatarView ivHeader, @NonNull RelativeLayout layoutRoomWave,
      @NonNull RelativeLayout resultLayout, @NonNull TextView tvName, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivHeader = ivHeader;
    this.layoutRoomWave = layoutRoomWave;
    this.resultLayout = resultLayout;
    this.tvName = tvName;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the item, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    // attachToParent true requires a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // LMKAvatarView is an app class, so the layout must declare it or a subclass under iv_header
      // for this cast to succeed.
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_room_wave;
      RelativeLayout layoutRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomWave == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is reused. A root that is not a RelativeLayout
      // throws ClassCastException here, before tv_name and tv_source are checked.
      RelativeLayout resultLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      return new ItemRecommendUserBinding((RelativeLayout) rootView, ivCheck, ivHeader,
          layoutRoomWave, resultLayout, tvName, tvSource);
    }
    // Names the first missing id in lookup order; with iv_check and tv_source both absent, the
    // message names iv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
