/*
 * Gives typed access to the dialog_audio_request_on_mic layout: a ConstraintLayout root with two
 * text buttons, an LMKAvatarView, a plain View named lineMiddle and a message TextView. Callers
 * either inflate the layout through the inflate overloads or hand an existing root to bind. bind
 * checks the five children in turn and throws on the first one it cannot find, so fields never
 * hold null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class DialogAudioRequestOnMicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LMKAvatarView ivAvatar;

  /**
   * Typed only as View, so bind accepts any view class for line_middle as long as the id is
   * present.
   */
  @NonNull
  public final View lineMiddle;

  @NonNull
  public final TextView tvMessage;

  private DialogAudioRequestOnMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull LMKAvatarView ivAvatar,
      @NonNull View lineMiddle, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivAvatar = ivAvatar;
    this.lineMiddle = lineMiddle;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRequestOnMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since the addView call below dereferences
   * it.
   */
  @NonNull
  public static DialogAudioRequestOnMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose. Inflating with attach set to true would return parent instead
    // of the layout root, and bind below needs the root.
    View root = inflater.inflate(R.layout.dialog_audio_request_on_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRequestOnMicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    missingId: {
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

      id = R.id.iv_avatar;
      LMKAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line_middle;
      View lineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogAudioRequestOnMicBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          ivAvatar, lineMiddle, tvMessage);
    }
    // For example, when btn_left and btn_right resolve but iv_avatar does not, the exception names
    // iv_avatar and no later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
