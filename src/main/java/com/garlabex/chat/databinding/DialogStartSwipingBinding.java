/*
 * Inflates the dialog_start_swiping layout and holds typed references to its ConstraintLayout root
 * and five child views, so callers read fields instead of searching the tree. Both inflate
 * overloads build the view tree and hand it to bind. bind can also be called on a tree created
 * elsewhere, and it is the only path to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogStartSwipingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartSwiping;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogStartSwipingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartSwiping, @NonNull ImageView ivAvatar, @NonNull ImageView ivX,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartSwiping = btnStartSwiping;
    this.ivAvatar = ivAvatar;
    this.ivX = ivX;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartSwipingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartSwipingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with parent's layout
    // params, while attaching happens only in the addView below. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_start_swiping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartSwipingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step stores its id before the search, so the order of these lookups decides which id is
    // reported when several views are absent.
    missingId: {
      id = R.id.btn_start_swiping;
      TextView btnStartSwiping = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSwiping == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogStartSwipingBinding((ConstraintLayout) rootView, btnStartSwiping, ivAvatar,
          ivX, tvMessage, tvTitle);
    }
    // Example: if the first two views are found but iv_x is not, id still holds R.id.iv_x,
    // getResourceName returns a name ending in id/iv_x, and that name closes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
