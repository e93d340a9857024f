/*
 * Provides typed fields for five views of the dialog_room_invite_manager layout: two TextView
 * buttons, a LinearLayout, a divider-like plain View and a title TextView. inflate builds the tree
 * and calls bind. bind checks the ids in a fixed order and builds the binding only if all five
 * resolve and the root is a ConstraintLayout.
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

public final class DialogRoomInviteManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * Declared as plain View, so the line_middle id may belong to any view class without causing a
   * ClassCastException.
   */
  @NonNull
  public final View lineMiddle;

  @NonNull
  public final TextView tvTitle;

  private DialogRoomInviteManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull LinearLayout layoutText,
      @NonNull View lineMiddle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.layoutText = layoutText;
    this.lineMiddle = lineMiddle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomInviteManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomInviteManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, so the value handed to bind is always the inflated
    // layout's root, whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_room_invite_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomInviteManagerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // btn_left is checked first. If both btn_left and tv_title are absent, the exception names
      // btn_left.
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.line_middle;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // btnLeft, btnRight and tvTitle are all TextViews, so this positional call must keep their
      // order to bind each field to the right view.
      return new DialogRoomInviteManagerBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          layoutText, lineMiddle, tvTitle);
    }
    // id holds the lookup that returned null; it is turned into its resource name so the failure
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
