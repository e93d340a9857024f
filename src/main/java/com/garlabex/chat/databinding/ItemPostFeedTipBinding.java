/*
 * Holds the views of the item_post_feed_tip layout: a LinearLayout root, the ImageViews ivXTip and
 * tvLight, and the RelativeLayout layoutPostTip. inflate builds the view tree and hands it to
 * bind. bind finds the three children in a fixed order and only then builds the holder, so every
 * public field is non-null once an instance exists.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemPostFeedTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivXTip;

  @NonNull
  public final RelativeLayout layoutPostTip;

  @NonNull
  public final ImageView tvLight;

  private ItemPostFeedTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivXTip,
      @NonNull RelativeLayout layoutPostTip, @NonNull ImageView tvLight) {
    this.rootView = rootView;
    this.ivXTip = ivXTip;
    this.layoutPostTip = layoutPostTip;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostFeedTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostFeedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_feed_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostFeedTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its resource id in id before searching. When a check breaks out of the
      // block, the error below therefore names exactly the view that was missing.
      id = R.id.iv_x_tip;
      ImageView ivXTip = ViewBindings.findChildViewById(rootView, id);
      if (ivXTip == null) {
        break missingId;
      }

      id = R.id.layout_post_tip;
      RelativeLayout layoutPostTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostTip == null) {
        break missingId;
      }

      id = R.id.tv_light;
      ImageView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      return new ItemPostFeedTipBinding((LinearLayout) rootView, ivXTip, layoutPostTip, tvLight);
    }
    // Only the first missing view is reported. For example, if iv_x_tip is present but
    // layout_post_tip is absent, the tv_light lookup never runs and the message names
    // layout_post_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
