/*
 * Wraps the item_profile_interest_category layout in a holder exposing its ConstraintLayout root,
 * the TextView tvInterest and the View underLine. The inflate overloads create the views and
 * delegate to bind. bind finds tvInterest and then underLine, and throws naming the first one that
 * is absent, so a returned holder has both fields set.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemProfileInterestCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInterest;

  /**
   * Typed as plain View, so any widget carrying the under_line id satisfies the lookup in bind.
   */
  @NonNull
  public final View underLine;

  private ItemProfileInterestCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInterest, @NonNull View underLine) {
    this.rootView = rootView;
    this.tvInterest = tvInterest;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInterestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileInterestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes the call return the layout root rather than parent.
    // parent still supplies layout params, and attachToParent controls the addView that follows.
    View root = inflater.inflate(R.layout.item_profile_interest_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInterestCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, unlike the LinearLayout roots
      // of the sibling holders; any other root type throws ClassCastException.
      return new ItemProfileInterestCategoryBinding((ConstraintLayout) rootView, tvInterest,
          underLine);
    }
    // If tv_interest is absent, the under_line lookup is skipped and id still holds
    // R.id.tv_interest, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
