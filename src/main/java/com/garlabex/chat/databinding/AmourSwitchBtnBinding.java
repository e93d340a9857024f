/*
 * Binds the amour_switch_btn layout: a ConstraintLayout root with two required children, an
 * ImageView with id iv_float and a TextView with id tv_like_count. inflate creates the layout and
 * passes its root to bind. bind finds both children and returns a binding, or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class AmourSwitchBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final TextView tvLikeCount;

  private AmourSwitchBtnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFloat,
      @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.ivFloat = ivFloat;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmourSwitchBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmourSwitchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.amour_switch_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmourSwitchBtnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its id can be reported.
    int id;
    missingId: {
      // iv_float is checked before tv_like_count, so if both are absent only iv_float is named.
      id = R.id.iv_float;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new AmourSwitchBtnBinding((ConstraintLayout) rootView, ivFloat, tvLikeCount);
    }
    // The message carries the resource name, such as package:id/tv_like_count, rather than the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
