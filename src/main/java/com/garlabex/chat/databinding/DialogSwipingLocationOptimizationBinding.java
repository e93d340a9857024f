/*
 * Inflates the dialog_swiping_location_optimization layout and binds its ConstraintLayout root
 * plus five children. It looks up the same five ids and field types as DialogStartSwipingBinding,
 * but against a different layout resource. inflate creates the tree and passes it to bind, which
 * finds every child, fails on the first absent one, and only then calls the private constructor.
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

public final class DialogSwipingLocationOptimizationBinding implements ViewBinding {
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

  private DialogSwipingLocationOptimizationBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSwipingLocationOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the XML root are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwipingLocationOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because attaching is done by
    // the addView below; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_swiping_location_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwipingLocationOptimizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root raises
      // ClassCastException here rather than the missing-view error.
      return new DialogSwipingLocationOptimizationBinding((ConstraintLayout) rootView,
          btnStartSwiping, ivAvatar, ivX, tvMessage, tvTitle);
    }
    // Example: with tv_message absent after three successful lookups, id is R.id.tv_message and
    // the message ends with a name of the form package:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
