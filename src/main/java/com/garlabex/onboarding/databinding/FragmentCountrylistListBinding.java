/*
 * Gives typed access to the action bar and the RecyclerView of the country-list screen. inflate
 * builds the layout and passes its root to bind, which looks up both children by id and builds the
 * binding only when both exist; otherwise it throws a NullPointerException that names the first
 * missing id. The fragment then keeps the binding and uses its fields directly.
 */
package com.garlabex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.onboarding.R;

/**
 * View binding for fragment_countrylist_list: the action bar above the country list.
 */
public final class FragmentCountrylistListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final RecyclerView list;

  private FragmentCountrylistListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrylistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountrylistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by addView below only when asked. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_countrylist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrylistListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup in order sets id before it searches, so a break leaves the missing view's id for
    // the message. If common_actionbar is absent, list is never searched.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentCountrylistListBinding((LinearLayout) rootView, commonActionbar, list);
    }
    // The resource name, such as package:id/list, makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
