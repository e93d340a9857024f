/*
 * Gives typed access to the views of the fragment_interests_selector layout. There are three
 * RecyclerViews, two arrow images with their two RelativeLayout containers, and an action bar, all
 * under a LinearLayout root. Both inflate overloads lead to bind, which checks the eight child ids
 * in a fixed order. bind builds the binding only when all are found and otherwise throws naming
 * the first missing one. The binding sets no adapters, listeners or visibility; callers do that on
 * the returned fields.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentInterestsSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * The arrow images and their RelativeLayouts are separate lookups by separate ids; each must
   * exist on its own for bind to succeed.
   */
  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final RelativeLayout layoutArrowLeft;

  @NonNull
  public final RelativeLayout layoutArrowRight;

  /**
   * None of the three RecyclerViews gets an adapter or layout manager here; callers must set them
   * before any items show.
   */
  @NonNull
  public final RecyclerView rvInterestCategory;

  @NonNull
  public final RecyclerView rvInterestSelected;

  @NonNull
  public final RecyclerView rvInterestSelector;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentInterestsSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight, @NonNull RelativeLayout layoutArrowLeft,
      @NonNull RelativeLayout layoutArrowRight, @NonNull RecyclerView rvInterestCategory,
      @NonNull RecyclerView rvInterestSelected, @NonNull RecyclerView rvInterestSelector) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.layoutArrowLeft = layoutArrowLeft;
    this.layoutArrowRight = layoutArrowRight;
    this.rvInterestCategory = rvInterestCategory;
    this.rvInterestSelected = rvInterestSelected;
    this.rvInterestSelector = rvInterestSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's own root comes back for bind to search and
    // cast.
    View root = inflater.inflate(R.layout.fragment_interests_selector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestsSelectorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the missing view can be named in the exception.
    int id;
    missingId: {
      // The order of the eight lookups decides which id is reported. If iv_arrow_right and
      // rv_interest_selector are both absent, iv_arrow_right is named.
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.layout_arrow_left;
      RelativeLayout layoutArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowLeft == null) {
        break missingId;
      }

      id = R.id.layout_arrow_right;
      RelativeLayout layoutArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrowRight == null) {
        break missingId;
      }

      id = R.id.rv_interest_category;
      RecyclerView rvInterestCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvInterestCategory == null) {
        break missingId;
      }

      id = R.id.rv_interest_selected;
      RecyclerView rvInterestSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvInterestSelected == null) {
        break missingId;
      }

      id = R.id.rv_interest_selector;
      RecyclerView rvInterestSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvInterestSelector == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight views are found, so a wrong root class
      // shows up as ClassCastException.
      return new FragmentInterestsSelectorBinding((LinearLayout) rootView, commonActionbar,
          ivArrowLeft, ivArrowRight, layoutArrowLeft, layoutArrowRight, rvInterestCategory,
          rvInterestSelected, rvInterestSelector);
    }
    // Reached only by a break; id is the resource id of the first lookup that returned null,
    // resolved to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
