/*
 * Binds the fragment_transparent layout, whose root is a FrameLayout, and exposes nothing but that
 * root. inflate loads the layout detached, adds it to the parent only when asked, and passes the
 * root to bind.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class FragmentTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTransparentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransparentBinding bind(@NonNull View rootView) {
    // The layout has no child views to look up, so bind only rejects a null root and casts; a root
    // that is not a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTransparentBinding((FrameLayout) rootView);
  }
}
