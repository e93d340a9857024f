/*
 * Wraps a layout whose root is a single EditText, so the binding exposes only that view through
 * getRoot and has no child lookups.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class EditPollOptionBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private EditPollOptionBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPollOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attaching happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.edit_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPollOptionBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the @NonNull annotation, so a null argument fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new EditPollOptionBinding((EditText) rootView);
  }
}
