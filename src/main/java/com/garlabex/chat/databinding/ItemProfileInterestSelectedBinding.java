/*
 * Holds the views of the item_profile_interest_selected layout: a LinearLayout root, the ImageView
 * ivX and the TextView tvInterest. The inflate overloads create the tree and pass it to bind. bind
 * resolves ivX and then tvInterest before building the holder, so callers receive either both
 * views or an exception.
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

public final class ItemProfileInterestSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView tvInterest;

  private ItemProfileInterestSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivX, @NonNull TextView tvInterest) {
    this.rootView = rootView;
    this.ivX = ivX;
    this.tvInterest = tvInterest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInterestSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileInterestSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root instead of parent.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_profile_interest_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInterestSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      return new ItemProfileInterestSelectedBinding((LinearLayout) rootView, ivX, tvInterest);
    }
    // id still holds the lookup that failed. For example, a missing tv_interest yields a message
    // ending in id/tv_interest, because getResourceName uses package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
