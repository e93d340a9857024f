/*
 * Binds the views of the swipe_loading_fragment layout, five header circle views, a header image
 * and a waiting container, to typed final fields under a ConstraintLayout root. Both inflate
 * overloads inflate the layout and end in bind. bind checks each id in order and either returns
 * the binding or throws with the name of the first id that is missing.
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

public final class SwipeLoadingFragmentBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
   */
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
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final RelativeLayout waitingUi;

  private SwipeLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static SwipeLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent while returning the inflated layout itself; attachment, if requested, happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeLoadingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves the missing view's id behind for
    // the error path.
    missingId: {
      // Example: if header_circle_1 and header_circle_2 exist but header_circle_3 does not, the
      // third check breaks with id equal to R.id.header_circle_3 and the remaining four lookups
      // are skipped.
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

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new SwipeLoadingFragmentBinding((ConstraintLayout) rootView, headerCircle1,
          headerCircle2, headerCircle3, headerCircle4, headerCircle5, ivHeader, waitingUi);
    }
    // getResourceName maps the saved id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
