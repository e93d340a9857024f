/*
 * Gives typed access to the views of the fragment_instant_voice_end_call layout, whose root is a
 * RelativeLayout. inflate builds the layout without attaching it, optionally adds it to a parent
 * by hand, and hands it to bind. bind checks eleven child ids in a fixed order and builds the
 * binding only when every one is found. If one is absent, bind throws a NullPointerException
 * naming the first missing id. The binding holds only final view references; it does not configure
 * or start the animation view or set any text.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.chat.ui.follow.LMKFollowButton;
import com.garlabex.common.ui.DrawableCenterTextView;

public final class FragmentInstantVoiceEndCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under the background id is accepted, and callers get
   * only View methods without casting.
   */
  @NonNull
  public final View background;

  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final DrawableCenterTextView btnMatchAgain;

  @NonNull
  public final LMKAvatarView ivAvatar;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivX;

  /**
   * Only a reference is kept; nothing here loads, plays or stops the animation.
   */
  @NonNull
  public final LottieAnimationView thumbAnimationView;

  @NonNull
  public final TextView tvOtherName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvReportDesc;

  @NonNull
  public final TextView tvThumbupDesc;

  /**
   * Private; reached only from bind after all eleven lookups have returned non-null views.
   */
  private FragmentInstantVoiceEndCallBinding(@NonNull RelativeLayout rootView,
      @NonNull View background, @NonNull LMKFollowButton btnLmkFollow,
      @NonNull DrawableCenterTextView btnMatchAgain, @NonNull LMKAvatarView ivAvatar,
      @NonNull ImageView ivThumb, @NonNull ImageView ivX,
      @NonNull LottieAnimationView thumbAnimationView, @NonNull TextView tvOtherName,
      @NonNull TextView tvReport, @NonNull TextView tvReportDesc,
      @NonNull TextView tvThumbupDesc) {
    this.rootView = rootView;
    this.background = background;
    this.btnLmkFollow = btnLmkFollow;
    this.btnMatchAgain = btnMatchAgain;
    this.ivAvatar = ivAvatar;
    this.ivThumb = ivThumb;
    this.ivX = ivX;
    this.thumbAnimationView = thumbAnimationView;
    this.tvOtherName = tvOtherName;
    this.tvReport = tvReport;
    this.tvReportDesc = tvReportDesc;
    this.tvThumbupDesc = tvThumbupDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantVoiceEndCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantVoiceEndCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind must receive to
    // search and cast.
    View root = inflater.inflate(R.layout.fragment_instant_voice_end_call, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantVoiceEndCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.background;
      // findChildViewById is generic, so for this View-typed local no class check applies. For the
      // typed locals below, a view of the wrong class under an id throws ClassCastException at its
      // assignment, before the null check.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_lmk_follow;
      LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLmkFollow == null) {
        break missingId;
      }

      id = R.id.btn_match_again;
      DrawableCenterTextView btnMatchAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchAgain == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      LMKAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // Looked up like the others; its absence ends the block with id set to R.id.iv_x.
      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.thumb_animation_view;
      LottieAnimationView thumbAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (thumbAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_other_name;
      TextView tvOtherName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_report_desc;
      TextView tvReportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDesc == null) {
        break missingId;
      }

      id = R.id.tv_thumbup_desc;
      TextView tvThumbupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbupDesc == null) {
        break missingId;
      }

      // The root cast runs last. A non-RelativeLayout root whose eleven ids are all present fails
      // here with ClassCastException.
      return new FragmentInstantVoiceEndCallBinding((RelativeLayout) rootView, background,
          btnLmkFollow, btnMatchAgain, ivAvatar, ivThumb, ivX, thumbAnimationView, tvOtherName,
          tvReport, tvReportDesc, tvThumbupDesc);
    }
    // id still holds the failed lookup's id. For example, a missing tv_report reports that name,
    // and tv_report_desc and tv_thumbup_desc are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
