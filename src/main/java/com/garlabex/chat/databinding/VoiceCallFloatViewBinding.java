/*
 * Wraps a layout whose only referenced view is its ConstraintLayout root, so no child lookup is
 * done and binding cannot fail on a missing id. The same object is exposed twice, through getRoot
 * and through the rootLayout field.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class VoiceCallFloatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private VoiceCallFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceCallFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCallFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_call_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCallFloatViewBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast below and produce a binding whose fields are null,
    // because no lookup dereferences it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This casts the root itself rather than searching its children. A root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new VoiceCallFloatViewBinding((ConstraintLayout) rootView, rootLayout);
  }
}
