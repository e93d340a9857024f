/*
 * Gives typed access to the two TextViews of one country row. Adapters call inflate with the
 * RecyclerView as parent and attachToParent false, or call bind on a view they already have. bind
 * checks both ids in turn and either returns a complete binding or throws, naming the first id it
 * could not find.
 */
package com.garlabex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.onboarding.R;

/**
 * View binding for item_country_code: one country row, its name and "(flag dial code)".
 */
public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView itemNumber;

  private ItemCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView itemNumber) {
    this.rootView = rootView;
    this.content = content;
    this.itemNumber = itemNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the row the parent's layout params;
    // RecyclerView attaches the row itself.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw site serve both lookups. id is updated before each search,
    // so for a missing item_number the message names item_number, not content.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      // The cast fails unless the row's root view is a LinearLayout.
      return new ItemCountryCodeBinding((LinearLayout) rootView, content, itemNumber);
    }
    // The numeric id is converted into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
