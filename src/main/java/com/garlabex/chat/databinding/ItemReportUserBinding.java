/*
 * Binds the item_report_user layout: a RelativeLayout root with a required TextView tvReason and a
 * required plain View viewLine. The inflate overloads feed the new tree to bind, which looks up
 * both children in order and either constructs the binding or throws a NullPointerException naming
 * the first id that was not found.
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

public final class ItemReportUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvReason;

  /**
   * Declared as View, so bind accepts any view class under view_line and only checks that one
   * exists.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private. Instances are built only by bind, after both children are found.
   */
  private ItemReportUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvReason,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvReason = tvReason;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the result is the inflated root. Attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_reason;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // rather than counting as missing.
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemReportUserBinding((RelativeLayout) rootView, tvReason, viewLine);
    }
    // Uses the id of the failed lookup, so if tv_reason is missing, view_line is never searched
    // for and the message names tv_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
