/*
 * Binds R.layout.speaker_loading, a ConstraintLayout root holding three plain views and a
 * RelativeLayout, all required. bind looks them up in the order header_circle_1, header_circle_2,
 * header_circle_3, waiting_ui. It throws a NullPointerException naming the first one that is
 * missing, so only a complete set reaches the private constructor. The three header circles are
 * typed as View, so the binding gives no class-specific access to them.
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

public final class SpeakerLoadingBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot(); bind casts it to ConstraintLayout,
   * which throws ClassCastException for any other root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 动画用圆形
   */
  @NonNull
  public final View headerCircle1;

  /**
   * 动画用圆形
   */
  @NonNull
  public final View headerCircle2;

  /**
   * 动画用圆形
   */
  @NonNull
  public final View headerCircle3;

  /**
   * 等待动画
   */
  @NonNull
  public final RelativeLayout waitingUi;

  private SpeakerLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View headerCircle1,
      @NonNull View headerCircle2, @NonNull View headerCircle3, @NonNull RelativeLayout waitingUi) {
    this.rootView = rootView;
    this.headerCircle1 = headerCircle1;
    this.headerCircle2 = headerCircle2;
    this.headerCircle3 = headerCircle3;
    this.waitingUi = waitingUi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the root gets layout params from parent;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.speaker_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with id still set.
    // Example: a missing header_circle_3 leaves id at R.id.header_circle_3, and waiting_ui is
    // never searched.
    missingId: {
      id = R.id.header_circle_1;
      // Typed as View, so the lookup succeeds for any view class carrying this id.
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

      id = R.id.waiting_ui;
      // The only lookup here with a specific class; a view of another class under waiting_ui
      // throws ClassCastException on assignment.
      RelativeLayout waitingUi = ViewBindings.findChildViewById(rootView, id);
      if (waitingUi == null) {
        break missingId;
      }

      return new SpeakerLoadingBinding((ConstraintLayout) rootView, headerCircle1, headerCircle2,
          headerCircle3, waitingUi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
