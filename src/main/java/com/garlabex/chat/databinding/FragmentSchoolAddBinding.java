/*
 * Binds the school add layout: a LinearLayout holding a CommonActionBar and two text fields for a
 * school's name and address. Inflation and binding share one route: each inflate overload ends in
 * bind, which finds the three children by ID and either builds the binding or throws, naming the
 * first one that is absent.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentSchoolAddBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. The cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etSchoolAddress;

  @NonNull
  public final EditText etSchoolName;

  private FragmentSchoolAddBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etSchoolAddress,
      @NonNull EditText etSchoolName) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etSchoolAddress = etSchoolAddress;
    this.etSchoolName = etSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the view itself, then adds the view when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_school_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order action bar, address, name, so when several are missing the
    // exception names the earliest. A layout lacking both text fields reports et_school_address.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_school_address;
      EditText etSchoolAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSchoolAddress == null) {
        break missingId;
      }

      id = R.id.et_school_name;
      EditText etSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (etSchoolName == null) {
        break missingId;
      }

      return new FragmentSchoolAddBinding((LinearLayout) rootView, commonActionbar,
          etSchoolAddress, etSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
