/*
 * Gives typed access to the two TextViews of the dialog layout. Either inflate builds the view
 * tree and hands its root to bind, which finds each required child by id and throws at once if one
 * is absent. Callers keep the binding and reach the views through its final fields, with no
 * further findViewById calls.
 */
package com.garlabex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.onboarding.R;

/**
 * View binding for dialog_no_verificaiton_code: the tip text and the "Got it" button.
 */
public final class DialogNoVerificaitonCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final TextView tips;

  private DialogNoVerificaitonCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGotIt, @NonNull TextView tips) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoVerificaitonCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoVerificaitonCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; the view is attached
    // just below instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_no_verificaiton_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoVerificaitonCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the id that failed, so the
    // code after the block names exactly that view. For example, if btn_got_it is found but tips
    // is not, the message names tips.
    missingId: {
      id = R.id.btn_got_it;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogNoVerificaitonCodeBinding((LinearLayout) rootView, btnGotIt, tips);
    }
    // getResourceName turns the int id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
