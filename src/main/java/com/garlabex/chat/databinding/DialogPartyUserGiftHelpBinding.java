/*
 * Binds the three views of the dialog_party_user_gift_help layout, under a ConstraintLayout root,
 * to typed final fields. The inflate overloads build the tree from that layout and pass its root
 * to bind. bind finds each child by id in field order and returns the binding. If a child is
 * missing, it throws a NullPointerException naming the first absent id.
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

public final class DialogPartyUserGiftHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMiddle;

  /**
   * Typed as LinearLayout: the view under tv_message in this layout must be a LinearLayout. R.id
   * is one shared namespace, so another layout can use the same id for a TextView without
   * conflict.
   */
  @NonNull
  public final LinearLayout tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogPartyUserGiftHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMiddle, @NonNull LinearLayout tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMiddle = btnMiddle;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyUserGiftHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching: the root is returned on its own, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyUserGiftHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the addView below attaches the root when
    // asked, and it needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_party_user_gift_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyUserGiftHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check leaves its id in id before a possible break, so the message after the block names
    // the exact view that was not found.
    missingId: {
      id = R.id.btn_middle;
      TextView btnMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // The lookup is generic, so if a view with this id exists but is not a LinearLayout, the
      // assignment throws ClassCastException instead of taking the missing-id path.
      LinearLayout tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPartyUserGiftHelpBinding((ConstraintLayout) rootView, btnMiddle, tvMessage,
          tvTitle);
    }
    // getResourceName converts the failing numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
