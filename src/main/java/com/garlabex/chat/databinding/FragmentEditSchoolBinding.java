/*
 * Binds the fragment_edit_school layout, a LinearLayout with an action bar, one text input and a
 * title, to typed final fields. Both inflate overloads inflate the layout and call bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first one absent,
 * so a returned binding never has a null field.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentEditSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etSchool;

  @NonNull
  public final TextView tvTitle;

  private FragmentEditSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etSchool,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etSchool = etSchool;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as the LinearLayout that bind cast it to.
    return rootView;
  }

  @NonNull
  public static FragmentEditSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent; when attachToParent is true the
    // root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSchoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left by break on the first null lookup; if common_actionbar is missing, neither
    // et_school nor tv_title is searched and the message names common_actionbar.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_school;
      EditText etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new FragmentEditSchoolBinding((LinearLayout) rootView, commonActionbar, etSchool,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
