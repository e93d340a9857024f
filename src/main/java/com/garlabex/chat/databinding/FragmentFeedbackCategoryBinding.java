/*
 * Binds the feedback-category layout. It inflates R.layout.fragment_feedback_category or wraps an
 * existing tree, then finds the action bar and five RelativeLayout items by id under a
 * LinearLayout root. The inflate methods funnel into bind, the only caller of the private
 * constructor, so each instance holds all six views.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentFeedbackCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * All five item fields share the RelativeLayout type and differ only by id. Nothing here
   * attaches click handling, so the caller sets it on each field separately.
   */
  @NonNull
  public final RelativeLayout itemAnother;

  @NonNull
  public final RelativeLayout itemBilling;

  @NonNull
  public final RelativeLayout itemBug;

  @NonNull
  public final RelativeLayout itemSafety;

  @NonNull
  public final RelativeLayout itemSuggest;

  /**
   * Stores the references as given, and is called only once bind has found every view.
   */
  private FragmentFeedbackCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull RelativeLayout itemAnother,
      @NonNull RelativeLayout itemBilling, @NonNull RelativeLayout itemBug,
      @NonNull RelativeLayout itemSafety, @NonNull RelativeLayout itemSuggest) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.itemAnother = itemAnother;
    this.itemBilling = itemBilling;
    this.itemBug = itemBug;
    this.itemSafety = itemSafety;
    this.itemSuggest = itemSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes because there is no parent to resolve them
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.item_another;
      RelativeLayout itemAnother = ViewBindings.findChildViewById(rootView, id);
      if (itemAnother == null) {
        break missingId;
      }

      id = R.id.item_billing;
      RelativeLayout itemBilling = ViewBindings.findChildViewById(rootView, id);
      if (itemBilling == null) {
        break missingId;
      }

      id = R.id.item_bug;
      RelativeLayout itemBug = ViewBindings.findChildViewById(rootView, id);
      if (itemBug == null) {
        break missingId;
      }

      id = R.id.item_safety;
      RelativeLayout itemSafety = ViewBindings.findChildViewById(rootView, id);
      if (itemSafety == null) {
        break missingId;
      }

      id = R.id.item_suggest;
      RelativeLayout itemSuggest = ViewBindings.findChildViewById(rootView, id);
      if (itemSuggest == null) {
        break missingId;
      }

      // The cast requires the bound tree's top element to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentFeedbackCategoryBinding((LinearLayout) rootView, commonActionbar,
          itemAnother, itemBilling, itemBug, itemSafety, itemSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
