/*
 * Binds the floating-window loading layout. It has the same five header circles and waiting_ui
 * container as the call loading screen, but no header image view. inflate produces the tree and
 * passes it to bind. bind resolves the six children in order and builds the binding only when all
 * of them are present; otherwise it throws with the resource name of the first missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class VoiceFloatLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerCircle1;

  @NonNull
  public final View headerCircle2;

  @NonNull
  public final View headerCircle3;

  @NonNull
  public final View headerCircle4;

  @NonNull
  public final View headerCircle5;

  @NonNull
  public final RelativeLayout waitingUi;

  private VoiceFloatLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerCircle1, @NonNull View headerCircle2, @NonNull View headerCircle3,
      @NonNull View headerCircle4, @NonNull View headerCircle5,
      @NonNull RelativeLayout waitingUi) {
    this.rootView = rootView;
    this.headerCircle1 = headerCircle1;
    this.headerCircle2 = headerCircle2;
    this.headerCircle3 = headerCircle3;
    this.headerCircle4 = headerCircle4;
    this.headerCircle5 = headerCircle5;
    this.waitingUi = waitingUi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceFloatLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceFloatLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true it is added to parent afterwards,
    // so the returned binding's root is the layout root in both cases.
    View root = inflater.inflate(R.layout.voice_float_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceFloatLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving the block early names the view that was not
    // found. Reaching the constructor means all six lookups returned non-null.
    missingId: {
      id = R.id.header_circle_1;
      View headerCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (headerCircle1 == null) {
        break missingId;
      }

      id = R.id.header_circle_2;
      View headerCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (headerCircle2 == null) {
        break missingId;
      }

      id = R.id.header_circle_3;
      View headerCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (headerCircle3 == null) {
        break missingId;
      }

      id = R.id.header_circle_4;
      View headerCircle4 = ViewBindings.findChildViewById(rootView, id);
      if (headerCircle4 == null) {
        break missingId;
      }

      id = R.id.header_circle_5;
      View headerCircle5 = ViewBindings.findChildViewById(rootView, id);
      if (headerCircle5 == null) {
        break missingId;
      }

      id = R.id.waiting_ui;
      RelativeLayout waitingUi = ViewBindings.findChildViewById(rootView, id);
      if (waitingUi == null) {
        break missingId;
      }

      return new VoiceFloatLoadingViewBinding((ConstraintLayout) rootView, headerCircle1,
          headerCircle2, headerCircle3, headerCircle4, headerCircle5, waitingUi);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
