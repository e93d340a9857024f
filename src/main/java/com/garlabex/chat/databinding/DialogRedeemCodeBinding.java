/*
 * Gives typed access to the six views of the dialog_redeem_code layout: a Button, an EditText, an
 * ImageView and three TextViews. inflate creates the view tree and hands its root to bind. bind
 * resolves every id and only then calls the private constructor, so callers never see a partly
 * filled binding. If any id cannot be found, no binding is returned and a NullPointerException
 * naming that id is raised.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDesc;

  private DialogRedeemCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull TextView errorTip, @NonNull EditText etCode, @NonNull ImageView ivX,
      @NonNull TextView title, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.errorTip = errorTip;
    this.etCode = etCode;
    this.ivX = ivX;
    this.title = title;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root then carries no container-specific layout
    // params and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent is handled by the explicit
    // addView below, after inflation has used parent only to create layout params.
    View root = inflater.inflate(R.layout.dialog_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemCodeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_add;
      // The declared type is checked on assignment. A btn_add view that is not a Button, or a
      // subclass of one, throws ClassCastException rather than returning null.
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.error_tip;
      TextView errorTip = ViewBindings.findChildViewById(rootView, id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Arguments are positional, and title and tvDesc share the TextView type. Swapping them
      // would still compile but bind each field to the wrong view.
      return new DialogRedeemCodeBinding((ConstraintLayout) rootView, btnAdd, errorTip, etCode,
          ivX, title, tvDesc);
    }
    // id is the one whose lookup failed, because every break happens right after a null check. For
    // example, if error_tip is absent, the message names error_tip and et_code is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
