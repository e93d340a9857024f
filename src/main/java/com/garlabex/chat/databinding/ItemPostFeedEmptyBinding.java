/*
 * Binds the item_post_feed_empty layout, whose LinearLayout root must contain one TextView,
 * tv_empty_tip. The inflate methods inflate the layout and pass the root to bind, which throws if
 * that view is absent.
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

import com.garlabex.chat.R;

public final class ItemPostFeedEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyTip;

  private ItemPostFeedEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-derived layout params are set on the root.
   */
  @NonNull
  public static ItemPostFeedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostFeedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params; attaching needs a non-null parent because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_post_feed_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostFeedEmptyBinding bind(@NonNull View rootView) {
    // Only one view is needed, so there is a single check instead of a labelled block.
    int id = R.id.tv_empty_tip;
    TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyTip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ItemPostFeedEmptyBinding((LinearLayout) rootView, tvEmptyTip);
  }
}
