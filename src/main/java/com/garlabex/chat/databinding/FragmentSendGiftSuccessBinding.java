/*
 * Binds the fragment_send_gift_success layout. It exposes a level-up image and text, two level-up
 * containers, an LMKAvatarView, and two animation views, one Lottie and one SVGA. inflate builds
 * the tree and hands it to bind, which resolves all seven children by ID in field order and stores
 * them with the ConstraintLayout root in one immutable holder. Instances exist only through these
 * static methods. A missing child ends binding with a NullPointerException naming the first absent
 * resource ID.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentSendGiftSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot(). Every public field is a descendant of this view, never the view itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLevelUpLevel;

  @NonNull
  public final LMKAvatarView layoutFrameView;

  @NonNull
  public final RelativeLayout layoutLevelUpAnimation;

  @NonNull
  public final LinearLayout layoutLevelUpContent;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView tvLevelUpLevel;

  private FragmentSendGiftSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLevelUpLevel, @NonNull LMKAvatarView layoutFrameView,
      @NonNull RelativeLayout layoutLevelUpAnimation, @NonNull LinearLayout layoutLevelUpContent,
      @NonNull LottieAnimationView lottieView, @NonNull SVGAImageView svgaView,
      @NonNull TextView tvLevelUpLevel) {
    this.rootView = rootView;
    this.ivLevelUpLevel = ivLevelUpLevel;
    this.layoutFrameView = layoutFrameView;
    this.layoutLevelUpAnimation = layoutLevelUpAnimation;
    this.layoutLevelUpContent = layoutLevelUpContent;
    this.lottieView = lottieView;
    this.svgaView = svgaView;
    this.tvLevelUpLevel = tvLevelUpLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendGiftSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendGiftSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives correct layout params while still
    // returning the layout root. Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_send_gift_success, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendGiftSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups, each storing its ID first. A break jumps past the constructor call, and id
    // then identifies the missing view. For example, if only svga_view is absent, the first five
    // succeed and the message names svga_view.
    missingId: {
      id = R.id.iv_level_up_level;
      ImageView ivLevelUpLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelUpLevel == null) {
        break missingId;
      }

      id = R.id.layout_frame_view;
      LMKAvatarView layoutFrameView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrameView == null) {
        break missingId;
      }

      id = R.id.layout_level_up_animation;
      RelativeLayout layoutLevelUpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelUpAnimation == null) {
        break missingId;
      }

      id = R.id.layout_level_up_content;
      LinearLayout layoutLevelUpContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelUpContent == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // The assignment type drives the generic cast, so a view that is not a LottieAnimationView
      // under lottie_view throws ClassCastException here.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.svga_view;
      // SVGAImageView comes from the svgaplayer library, and the layout must use that class at
      // svga_view.
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.tv_level_up_level;
      TextView tvLevelUpLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUpLevel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root must be a
      // ConstraintLayout.
      return new FragmentSendGiftSuccessBinding((ConstraintLayout) rootView, ivLevelUpLevel,
          layoutFrameView, layoutLevelUpAnimation, layoutLevelUpContent, lottieView, svgaView,
          tvLevelUpLevel);
    }
    // Turns the failing numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
