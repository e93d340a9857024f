/*
 * Binds the item_post_feed_footer layout, which also holds one TextView under the id tv_empty_tip,
 * to a LinearLayout root binding. It follows the same inflate-then-bind path as the empty-state
 * binding but inflates a different layout.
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

public final class ItemPostFeedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyTip;

  private ItemPostFeedFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container yet.
   */
  @NonNull
  public static ItemPostFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The view is added below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_post_feed_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostFeedFooterBinding bind(@NonNull View rootView) {
    // The same id name as the empty-state layout is resolved here against the footer's own view
    // tree.
    int id = R.id.tv_empty_tip;
    TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyTip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast runs after the lookup, so a non-LinearLayout root that does contain tv_empty_tip
    // throws ClassCastException.
    return new ItemPostFeedFooterBinding((LinearLayout) rootView, tvEmptyTip);
  }
}
