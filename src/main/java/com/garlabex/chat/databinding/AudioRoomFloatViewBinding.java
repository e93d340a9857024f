/*
 * Binds the audio_room_float_view layout, whose only bound view is its ConstraintLayout root.
 * Unlike the other bindings, bind does no child lookups. It checks for null, then uses the root
 * view as both the root and the rootLayout field.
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

public final class AudioRoomFloatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private AudioRoomFloatViewBinding(@NonNull ConstraintLayout rootView,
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
  public static AudioRoomFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRoomFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_room_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRoomFloatViewBinding bind(@NonNull View rootView) {
    // The only failure besides a bad cast: a null root throws a NullPointerException whose message
    // is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout is the root itself, so the layout's root element must be a ConstraintLayout, or
    // this cast throws ClassCastException.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new AudioRoomFloatViewBinding((ConstraintLayout) rootView, rootLayout);
  }
}
