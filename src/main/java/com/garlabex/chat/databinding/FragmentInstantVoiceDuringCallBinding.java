/*
 * Gives typed access to the views of the fragment_instant_voice_during_call layout. The inflate
 * overloads inflate that layout without attaching it and pass the result to bind. bind checks
 * fourteen child ids in a fixed order and throws on the first one that is absent. The root
 * LinearLayout is stored twice, once in the private rootView_ that getRoot returns and once in the
 * public rootView field, and both always refer to the same object. Apart from those final
 * references, no state is kept.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class FragmentInstantVoiceDuringCallBinding implements ViewBinding {
  /**
   * Private counterpart of the public rootView field; the trailing underscore keeps the two names
   * apart, and getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageView ivActionbarLeft;

  @NonNull
  public final LMKAvatarView ivAvatarMe;

  @NonNull
  public final LMKAvatarView ivAvatarOther;

  @NonNull
  public final ImageView ivCallEnd;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSpeaker;

  /**
   * Not a child found by id: bind fills it with the root itself, so it is the same view as
   * rootView_ and getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNameMe;

  @NonNull
  public final TextView tvNameOther;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvTime;

  /**
   * The rootView parameter sits between ivSpeaker and tvDesc, following the field order; bind
   * passes the same LinearLayout both first and in that slot.
   */
  private FragmentInstantVoiceDuringCallBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView btnFollow, @NonNull ImageView ivActionbarLeft,
      @NonNull LMKAvatarView ivAvatarMe, @NonNull LMKAvatarView ivAvatarOther,
      @NonNull ImageView ivCallEnd, @NonNull ImageView ivHeart, @NonNull ImageView ivMute,
      @NonNull ImageView ivReport, @NonNull ImageView ivSpeaker,
      @NonNull LinearLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvNameMe,
      @NonNull TextView tvNameOther, @NonNull TextView tvRules, @NonNull TextView tvTime) {
    this.rootView_ = rootView_;
    this.btnFollow = btnFollow;
    this.ivActionbarLeft = ivActionbarLeft;
    this.ivAvatarMe = ivAvatarMe;
    this.ivAvatarOther = ivAvatarOther;
    this.ivCallEnd = ivCallEnd;
    this.ivHeart = ivHeart;
    this.ivMute = ivMute;
    this.ivReport = ivReport;
    this.ivSpeaker = ivSpeaker;
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvNameMe = tvNameMe;
    this.tvNameOther = tvNameOther;
    this.tvRules = tvRules;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentInstantVoiceDuringCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no layout params from a container, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantVoiceDuringCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout itself is returned; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_instant_voice_during_call, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantVoiceDuringCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the missing view can be named in the exception.
    int id;
    missingId: {
      // First of fourteen lookups; the order decides which id is named when several are missing.
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_left;
      ImageView ivActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarLeft == null) {
        break missingId;
      }

      id = R.id.iv_avatar_me;
      LMKAvatarView ivAvatarMe = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMe == null) {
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

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      // This cast sits between the iv_speaker and tv_desc lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException here, before tv_desc and the ids after it
      // are checked, so a missing tv_desc on such a root is reported as a cast failure rather than
      // by name.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name_me;
      TextView tvNameMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMe == null) {
        break missingId;
      }

      id = R.id.tv_name_other;
      TextView tvNameOther = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOther == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The first argument casts rootView again, to the same object as the local rootView_. The
      // private and public root fields end up holding one view.
      return new FragmentInstantVoiceDuringCallBinding((LinearLayout) rootView, btnFollow,
          ivActionbarLeft, ivAvatarMe, ivAvatarOther, ivCallEnd, ivHeart, ivMute, ivReport,
          ivSpeaker, rootView_, tvDesc, tvNameMe, tvNameOther, tvRules, tvTime);
    }
    // For example, if iv_mute is absent, the block breaks with id equal to R.id.iv_mute. The
    // lookups after it never run, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
