/*
 * Gives typed access to the contacts screen layout: a LinearLayout root and six required child
 * views, stored in final fields set once by the private constructor. Callers get an instance
 * either from inflate, which builds the view tree and always ends in bind, or by passing an
 * already inflated root straight to bind. bind resolves each child id in a fixed order and builds
 * the object only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class ContactsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DisplayCutoutRelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TextView tvTitle;

  private ContactsFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchBar,
      @NonNull ImageView ivBack, @NonNull DisplayCutoutRelativeLayout layoutTitle,
      @NonNull RecyclerView list, @NonNull RelativeLayout searchBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearchBar = etSearchBar;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.list = list;
    this.searchBar = searchBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from the root element's
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsFragmentBinding bind(@NonNull View rootView) {
    // When a required view is not found, id holds the id that was looked up last.
    int id;
    // Every failed lookup breaks out of this labelled block, so reaching its end means a required
    // view is missing; success returns from inside.
    missingId: {
      id = R.id.et_search_bar;
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      DisplayCutoutRelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ContactsFragmentBinding((LinearLayout) rootView, etSearchBar, ivBack, layoutTitle,
          list, searchBar, tvTitle);
    }
    // Example: if both iv_back and tv_title are absent, the search stops at iv_back, so only that
    // entry is named, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
