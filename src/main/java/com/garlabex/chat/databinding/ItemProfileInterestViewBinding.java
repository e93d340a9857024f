/*
 * Holds a view inflated from the item_profile_interest_view layout: a LinearLayout root with an
 * ImageView, an inner LinearLayout and a TextView below it. Inflation goes through bind, which
 * resolves the three children in that order and stores them in final fields, so each lookup
 * happens once per binding. A missing child stops bind with a NullPointerException that names it.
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

import com.garlabex.chat.R;

public final class ItemProfileInterestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutInterestItem;

  @NonNull
  public final TextView tvInterest;

  private ItemProfileInterestViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutInterestItem, @NonNull TextView tvInterest) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutInterestItem = layoutInterestItem;
    this.tvInterest = tvInterest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInterestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileInterestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_interest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInterestViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A normal pass returns inside this block, so the lines after it run only after a break.
    // Example: if iv_icon is found and layout_interest_item is absent, the message names
    // layout_interest_item and tv_interest is never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_interest_item;
      LinearLayout layoutInterestItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterestItem == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails on any other root type.
      return new ItemProfileInterestViewBinding((LinearLayout) rootView, ivIcon, layoutInterestItem,
          tvInterest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
