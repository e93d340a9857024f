/*
 * Gives typed access to the views of the dialog_edit_name layout: a ConstraintLayout root holding
 * an EditText, two ImageViews and two TextViews. Inflating goes through bind, which looks up five
 * child views in a fixed order and throws on the first one that is absent. A returned object
 * therefore always holds all five.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final ImageView ivClearEt;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView title;

  private DialogEditNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etFirstName, @NonNull ImageView ivClearEt, @NonNull ImageView ivX,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etFirstName = etFirstName;
    this.ivClearEt = ivClearEt;
    this.ivX = ivX;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is built without a container's layout params and stays
   * detached.
   */
  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a null result breaks out of the block with id holding the id
    // that failed.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The EditText type comes from this variable, so a view with this id but an unrelated class
      // fails with ClassCastException instead of being reported as missing.
      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.iv_clear_et;
      ImageView ivClearEt = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEt == null) {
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

      return new DialogEditNameBinding((ConstraintLayout) rootView, btnSave, etFirstName, ivClearEt,
          ivX, title);
    }
    // Only reachable by a break. The message carries the resource name of the first missing view,
    // e.g. et_first_name when btn_save was found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
