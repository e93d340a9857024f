/*
 * Gives typed access to the item_premium_likes_banner layout: a LinearLayout root, a
 * SimpleDraweeView likeAvatar, and the TextViews message and title. Both inflate methods end in
 * bind, which can also wrap an existing view. bind checks the three children in order and throws
 * on the first missing one, so no holder is built with a null field.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPremiumLikesBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView likeAvatar;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItemPremiumLikesBannerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView likeAvatar, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.likeAvatar = likeAvatar;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumLikesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumLikesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root here because it is told not to attach. The manual
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.item_premium_likes_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumLikesBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search keeps it in step with the lookup that may fail, which the
      // error message after the block depends on.
      id = R.id.like_avatar;
      SimpleDraweeView likeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (likeAvatar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPremiumLikesBannerBinding((LinearLayout) rootView, likeAvatar, message, title);
    }
    // getResourceName turns the stored id into package:type/entry text. A missing like_avatar
    // therefore produces a message ending in id/like_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
