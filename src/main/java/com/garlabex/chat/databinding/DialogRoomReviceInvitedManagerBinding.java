/*
 * Binds the five views of the dialog_room_revice_invited_manager layout. It uses the same ids,
 * field names and types as the invite-manager binding above, but inflates a different layout
 * resource. inflate creates the tree and passes its root to bind. bind looks up btn_left,
 * btn_right, layout_text, line_middle and tv_title in that order. It stores them through the
 * private constructor only when every one is found, and throws a NullPointerException naming the
 * first missing id.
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

public final class DialogRoomReviceInvitedManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * Typed as View, so any widget class carrying the line_middle id satisfies the lookup.
   */
  @NonNull
  public final View lineMiddle;

  @NonNull
  public final TextView tvTitle;

  private DialogRoomReviceInvitedManagerBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRoomReviceInvitedManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is free-standing until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomReviceInvitedManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. Adding the view is left to
    // the explicit addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_revice_invited_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomReviceInvitedManagerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so the failure path always knows which id it was
      // checking.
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

      // Built only after all five lookups succeed. The cast requires the layout's root element to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new DialogRoomReviceInvitedManagerBinding((ConstraintLayout) rootView, btnLeft,
          btnRight, layoutText, lineMiddle, tvTitle);
    }
    // For example, a layout missing layout_text breaks out after two successful lookups, and this
    // line resolves R.id.layout_text to its name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
