/*
 * Binds the item_recommend_poll_option layout, a RelativeLayout root with an option-title TextView
 * and a background View. inflate always ends in bind, which requires tv_option_title and then
 * v_background, throwing on the first one missing and casting the root only after both are found.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemRecommendPollOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvOptionTitle;

  /**
   * Typed as plain View, so any widget class under v_background is accepted.
   */
  @NonNull
  public final View vBackground;

  private ItemRecommendPollOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvOptionTitle, @NonNull View vBackground) {
    this.rootView = rootView;
    this.tvOptionTitle = tvOptionTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendPollOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPollOptionBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    // If tv_option_title is missing, the break skips the v_background lookup, so the exception
    // always names the first absent view.
    missingId: {
      id = R.id.tv_option_title;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups have succeeded.
      return new ItemRecommendPollOptionBinding((RelativeLayout) rootView, tvOptionTitle,
          vBackground);
    }
    // Reached only through a break; id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
