/*
 * Binds the voice call screen layout. `inflate` builds the view tree from
 * `fragment_chat_voice_call` and passes its root to `bind`, which resolves twelve child views by
 * id, takes the root itself, and stores all of them in final fields. The holder is built only
 * after every lookup succeeds; otherwise binding stops at the first missing id with an exception
 * naming it. The root appears twice, privately as `rootView_` (returned by `getRoot`) and publicly
 * as `rootView`, and both refer to the same `LinearLayout`.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class FragmentChatVoiceCallBinding implements ViewBinding {
  /**
   * Holds the layout root. The trailing underscore keeps it apart from the public `rootView`
   * field, which `bind` fills with the same object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivActionbarLeft;

  @NonNull
  public final LMKAvatarView ivAvatarOther;

  @NonNull
  public final ImageView ivCallEnd;

  @NonNull
  public final ImageView ivDecline;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ConstraintLayout layoutCallingMenu;

  @NonNull
  public final ConstraintLayout layoutComingCallMenu;

  /**
   * Same object as `rootView_` and `getRoot()`. `bind` casts the root instead of searching for it,
   * so no lookup can fail for this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEndCall;

  @NonNull
  public final TextView tvNameOther;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives the root twice, first as `rootView_` and again as `rootView`, matching the order in
   * which the fields are declared.
   */
  private FragmentChatVoiceCallBinding(@NonNull LinearLayout rootView_, @NonNull ImageView ivAccept,
      @NonNull ImageView ivActionbarLeft, @NonNull LMKAvatarView ivAvatarOther,
      @NonNull ImageView ivCallEnd, @NonNull ImageView ivDecline, @NonNull ImageView ivMute,
      @NonNull ImageView ivSpeaker, @NonNull ConstraintLayout layoutCallingMenu,
      @NonNull ConstraintLayout layoutComingCallMenu, @NonNull LinearLayout rootView,
      @NonNull TextView tvEndCall, @NonNull TextView tvNameOther, @NonNull TextView tvTime) {
    this.rootView_ = rootView_;
    this.ivAccept = ivAccept;
    this.ivActionbarLeft = ivActionbarLeft;
    this.ivAvatarOther = ivAvatarOther;
    this.ivCallEnd = ivCallEnd;
    this.ivDecline = ivDecline;
    this.ivMute = ivMute;
    this.ivSpeaker = ivSpeaker;
    this.layoutCallingMenu = layoutCallingMenu;
    this.layoutComingCallMenu = layoutComingCallMenu;
    this.rootView = rootView;
    this.tvEndCall = tvEndCall;
    this.tvNameOther = tvNameOther;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentChatVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, because `parent.addView` is called
   * directly.
   */
  @NonNull
  public static FragmentChatVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself, which `bind` requires, while
    // a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_chat_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in declaration order and breaks out at the first null. For example, a layout
   * lacking both `iv_mute` and `tv_time` fails naming `iv_mute`, since `iv_mute` is checked first.
   */
  @NonNull
  public static FragmentChatVoiceCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_left;
      ImageView ivActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarLeft == null) {
        break missingId;
      }

      id = R.id.iv_avatar_other;
      LMKAvatarView ivAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOther == null) {
        break missingId;
      }

      id = R.id.iv_call_end;
      ImageView ivCallEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivCallEnd == null) {
        break missingId;
      }

      id = R.id.iv_decline;
      ImageView ivDecline = ViewBindings.findChildViewById(rootView, id);
      if (ivDecline == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.layout_calling_menu;
      ConstraintLayout layoutCallingMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallingMenu == null) {
        break missingId;
      }

      id = R.id.layout_coming_call_menu;
      ConstraintLayout layoutComingCallMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutComingCallMenu == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, and the cast throws `ClassCastException`
      // if the layout root is not a `LinearLayout`. `id` is left unchanged because this step
      // cannot break out.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_end_call;
      TextView tvEndCall = ViewBindings.findChildViewById(rootView, id);
      if (tvEndCall == null) {
        break missingId;
      }

      id = R.id.tv_name_other;
      TextView tvNameOther = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOther == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // `rootView` and `rootView1` both name the root, so the first and eleventh constructor
      // arguments are the same view.
      return new FragmentChatVoiceCallBinding((LinearLayout) rootView, ivAccept, ivActionbarLeft,
          ivAvatarOther, ivCallEnd, ivDecline, ivMute, ivSpeaker, layoutCallingMenu,
          layoutComingCallMenu, rootView1, tvEndCall, tvNameOther, tvTime);
    }
    // Reached only through a break, so `id` holds the id of the failed lookup. `getResourceName`
    // renders it as its `package:type/name` string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
