/*
 * Binds item_party_backgroud. inflate builds the tree, and bind fetches the background_color view
 * and the iv_selected ImageView from under the ConstraintLayout root. All three views are stored
 * in final fields of one instance. If either child is absent, bind throws a NullPointerException
 * naming that id instead of returning a partial binding.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemPartyBackgroudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final ImageView ivSelected;

  private ItemPartyBackgroudBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyBackgroudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyBackgroudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the returned root is the layout's
    // top view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_party_backgroud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyBackgroudBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // background_color is checked before iv_selected, so when both are missing the message names
      // background_color.
      id = R.id.background_color;
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after both children
      // were found.
      return new ItemPartyBackgroudBinding((ConstraintLayout) rootView, backgroundColor,
          ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
