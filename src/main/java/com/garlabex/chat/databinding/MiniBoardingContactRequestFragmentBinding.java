/*
 * Holds typed references to the views of the contact-request onboarding layout, so callers need no
 * id lookups. A caller either inflates the layout through an inflate overload or passes an already
 * inflated view to bind. Both paths end in bind, which resolves the continue button, the skip
 * label and the two linear sections, then either returns the holder or throws naming the first id
 * it could not find.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class MiniBoardingContactRequestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvSkip;

  private MiniBoardingContactRequestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBoardingContactRequestFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and no container shapes its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBoardingContactRequestFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below, so parent only supplies layout params here; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mini_boarding_contact_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBoardingContactRequestFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a null result and break, id still names
    // that view; with btn_continue present but layout_bottom absent, the error names layout_bottom
    // and later ids go unchecked.
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new MiniBoardingContactRequestFragmentBinding((ConstraintLayout) rootView, btnContinue,
          layoutBottom, layoutTop, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
