/*
 * Binds item_party_backgroud_create using the same two ids and view types as
 * ItemPartyBackgroudBinding, but it inflates its own layout resource. inflate builds the tree and
 * bind fetches background_color and iv_selected under the ConstraintLayout root. If either child
 * is absent, bind throws a NullPointerException naming the first missing id.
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

public final class ItemPartyBackgroudCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final ImageView ivSelected;

  private ItemPartyBackgroudCreateBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPartyBackgroudCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyBackgroudCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this resource differs from the sibling binding. The view is inflated unattached and
    // added to parent afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_party_backgroud_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyBackgroudCreateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order sets which id is reported: with both children missing, the message names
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

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new ItemPartyBackgroudCreateBinding((ConstraintLayout) rootView, backgroundColor,
          ivSelected);
    }
    // The int id becomes a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
