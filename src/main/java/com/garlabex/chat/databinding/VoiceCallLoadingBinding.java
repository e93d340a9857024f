/*
 * Binds the voice-call waiting layout: five header circle views, a SimpleDraweeView for the header
 * image and the waiting_ui RelativeLayout, all under a ConstraintLayout root. inflate creates the
 * view tree and hands it to bind. bind resolves the seven children in declaration order and fails
 * on the first that is absent. The fields are final and set once, so a binding always refers to
 * the single tree it was built from.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class VoiceCallLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five circles are typed as plain View, so any widget with these ids satisfies the lookup.
   */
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

  /**
   * Resolved as a SimpleDraweeView. A view of another class under iv_header fails with
   * ClassCastException at the lookup rather than with the missing-id error.
   */
  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final RelativeLayout waitingUi;

  private VoiceCallLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerCircle1, @NonNull View headerCircle2, @NonNull View headerCircle3,
      @NonNull View headerCircle4, @NonNull View headerCircle5,
      @NonNull SimpleDraweeView ivHeader, @NonNull RelativeLayout waitingUi) {
    this.rootView = rootView;
    this.headerCircle1 = headerCircle1;
    this.headerCircle2 = headerCircle2;
    this.headerCircle3 = headerCircle3;
    this.headerCircle4 = headerCircle4;
    this.headerCircle5 = headerCircle5;
    this.ivHeader = ivHeader;
    this.waitingUi = waitingUi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceCallLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCallLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so root stays the layout's own root, which bind casts to
    // ConstraintLayout. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.voice_call_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCallLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Runs seven lookups in sequence. On a null result the break leaves id at the id that failed.
    // For example, a missing header_circle_3 stops the lookups after circles 1 and 2, and the
    // message reports header_circle_3.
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

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.waiting_ui;
      RelativeLayout waitingUi = ViewBindings.findChildViewById(rootView, id);
      if (waitingUi == null) {
        break missingId;
      }

      return new VoiceCallLoadingBinding((ConstraintLayout) rootView, headerCircle1, headerCircle2,
          headerCircle3, headerCircle4, headerCircle5, ivHeader, waitingUi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
