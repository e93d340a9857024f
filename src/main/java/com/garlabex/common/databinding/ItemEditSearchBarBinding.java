/*
 * Wraps one inflated search-bar layout and exposes its root and its text field as fields, so
 * callers reach them without repeated lookups. Either inflate variant loads the layout and hands
 * the view to bind, which checks the required child and builds the instance. Code that already
 * holds the inflated view can call bind directly.
 */
package com.garlabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.common.R;

public final class ItemEditSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final RelativeLayout searchBar;

  private ItemEditSearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearchBar, @NonNull RelativeLayout searchBar) {
    this.rootView = rootView;
    this.etSearchBar = etSearchBar;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only lets the root's layout parameters be resolved
    // against it. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_edit_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search_bar;
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      // The search bar is the root itself, cast rather than looked up, so searchBar and getRoot()
      // return the same object. A root that is not a RelativeLayout makes this cast throw
      // ClassCastException.
      RelativeLayout searchBar = (RelativeLayout) rootView;

      return new ItemEditSearchBarBinding((RelativeLayout) rootView, etSearchBar, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
