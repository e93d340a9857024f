/*
 * Wraps R.layout.simpledraweeview_sample, whose RelativeLayout root is the only view the binding
 * exposes. bind looks up no children by id. inflate builds the view tree and attaches it to parent
 * if asked; bind checks the view for null and casts it.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class SimpledraweeviewSampleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SimpledraweeviewSampleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpledraweeviewSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpledraweeviewSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params suited to the parent; the add
    // is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.simpledraweeview_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpledraweeviewSampleBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the parameter's name instead of passing through the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
    return new SimpledraweeviewSampleBinding((RelativeLayout) rootView);
  }
}
