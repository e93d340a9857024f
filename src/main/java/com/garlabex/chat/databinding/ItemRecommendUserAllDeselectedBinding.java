/*
 * Binds the item_recommend_user_all_deselected layout: a text view used through the btnFollow
 * field, an avatar, an image and two text views, with the RelativeLayout root also exposed as
 * resultLayout. inflate builds the tree and passes it to bind, which looks up each child in order,
 * stops at the first one missing, and passes the rest to the private constructor.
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

public final class ItemRecommendUserAllDeselectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed TextView despite its prefix, so callers get TextView methods only and the layout may use
   * any TextView subclass here.
   */
  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final ImageView ivX;

  /**
   * Same object as rootView; no separate child view exists behind it.
   */
  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  private ItemRecommendUserAllDeselectedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFollow, @NonNull LMKAvatarView ivHeader, @NonNull ImageView ivX,
      @NonNull RelativeLayout resultLayout, @NonNull TextView tvName, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivHeader = ivHeader;
    this.ivX = ivX;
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
  public static ItemRecommendUserAllDeselectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserAllDeselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the item root rather than parent.
    View root = inflater.inflate(R.layout.item_recommend_user_all_deselected, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserAllDeselectedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step cannot break out; a root that is
      // not a RelativeLayout throws ClassCastException here, before tv_name and tv_source are
      // checked.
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

      return new ItemRecommendUserAllDeselectedBinding((RelativeLayout) rootView, btnFollow,
          ivHeader, ivX, resultLayout, tvName, tvSource);
    }
    // Names the first missing id in lookup order; with iv_x and tv_name both absent, the message
    // names iv_x.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
