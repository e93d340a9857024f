/*
 * Wraps the dialog_room_backgroud layout and exposes three of its children: a save TextView, an
 * ImageView and a RecyclerView. inflate produces the view tree and bind resolves the three ids in
 * order. If any id is missing, bind throws a NullPointerException naming it; otherwise the private
 * constructor stores the references.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogRoomBackgroudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RecyclerView rvColors;

  private DialogRoomBackgroudBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull ImageView ivX, @NonNull RecyclerView rvColors) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivX = ivX;
    this.rvColors = rvColors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomBackgroudBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and false attach, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomBackgroudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves here only to build layout params. Attaching happens through addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_backgroud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomBackgroudBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.rv_colors;
      // The RecyclerView is only located here; nothing in this binding sets its adapter or layout
      // manager.
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, and only if the root is a
      // ConstraintLayout; otherwise the cast throws ClassCastException.
      return new DialogRoomBackgroudBinding((ConstraintLayout) rootView, btnSave, ivX, rvColors);
    }
    // id still holds whichever of btn_save, iv_x or rv_colors was not found; for example, a layout
    // without iv_x produces a message naming iv_x.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
