/*
 * Binds item_notification_footer, whose root is itself a TextView. bind does no child lookup and
 * stores that one view as both rootView and tvEmptyTip. inflate builds the view and returns
 * through bind.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class ItemNotificationFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView object as rootView.
   */
  @NonNull
  public final TextView tvEmptyTip;

  private ItemNotificationFooterBinding(@NonNull TextView rootView, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationFooterBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast below and yield a binding with null fields, so it
    // is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView tvEmptyTip = (TextView) rootView;

    return new ItemNotificationFooterBinding((TextView) rootView, tvEmptyTip);
  }
}
