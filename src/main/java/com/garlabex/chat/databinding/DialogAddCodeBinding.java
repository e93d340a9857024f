/*
 * Builds a typed handle over the dialog_add_code layout, holding its ConstraintLayout root and six
 * required children, including the EditText etCode. Either inflate the layout through the inflate
 * overloads or pass an existing tree to bind. bind resolves every child before calling the private
 * constructor, so callers read the fields directly without null checks or findViewById calls.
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

public final class DialogAddCodeBinding implements ViewBinding {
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

  /**
   * Private, so the null checks in bind are the only route to these assignments.
   */
  private DialogAddCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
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

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML have no parent type to be
   * turned into LayoutParams. They take effect only once a container adds the view with its own
   * params.
   */
  @NonNull
  public static DialogAddCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    missingId: {
      id = R.id.btn_add;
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new DialogAddCodeBinding((ConstraintLayout) rootView, btnAdd, errorTip, etCode, ivX,
          title, tvDesc);
    }
    // Only the first gap is reported. If btn_add and error_tip are found but et_code is not, the
    // message names et_code, even when title and tv_desc are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
