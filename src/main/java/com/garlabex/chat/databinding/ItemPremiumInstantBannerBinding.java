/*
 * Holds the views of the item_premium_instant_banner layout: a LinearLayout root, a
 * SimpleDraweeView headerMe, the ImageViews headerOther and ivIcon, and the TextViews message and
 * title. The inflate overloads create the tree and call bind. bind resolves all five children in a
 * fixed order and only then calls the private constructor, so a holder either has every field set
 * or is never returned.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPremiumInstantBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView headerMe;

  @NonNull
  public final ImageView headerOther;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ItemPremiumInstantBannerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView headerMe, @NonNull ImageView headerOther,
      @NonNull ImageView ivIcon, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerMe = headerMe;
    this.headerOther = headerOther;
    this.ivIcon = ivIcon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumInstantBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumInstantBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the layout root instead of parent. If
    // attachToParent is true, parent must be non-null, or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_premium_instant_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumInstantBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which name the error reports when several views are
      // absent. id is reassigned before each search so that it always matches the view that
      // failed.
      id = R.id.header_me;
      SimpleDraweeView headerMe = ViewBindings.findChildViewById(rootView, id);
      if (headerMe == null) {
        break missingId;
      }

      id = R.id.header_other;
      ImageView headerOther = ViewBindings.findChildViewById(rootView, id);
      if (headerOther == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      return new ItemPremiumInstantBannerBinding((LinearLayout) rootView, headerMe, headerOther,
          ivIcon, message, title);
    }
    // For example, if header_me and header_other exist but iv_icon does not, the block breaks with
    // id equal to R.id.iv_icon. The message then ends in id/iv_icon, and message and title are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
