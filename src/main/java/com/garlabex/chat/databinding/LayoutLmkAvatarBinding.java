/*
 * Binds a tree rooted at a ConstraintLayout to typed references: two SimpleDraweeViews, an inner
 * ConstraintLayout, an SVGAImageView and a TextView, plus the root under a second name,
 * layoutHeader. Either inflate overload builds the tree from layout_lmk_avatar and passes it to
 * bind, which alone calls the private constructor. bind checks five ids in a fixed order and
 * throws a NullPointerException naming the first one missing, so a returned binding has every
 * reference set.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutLmkAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivFrame;

  @NonNull
  public final SimpleDraweeView ivRealAvatar;

  @NonNull
  public final ConstraintLayout layoutAvatar;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final SVGAImageView svgaFrame;

  @NonNull
  public final TextView tvAnonymousAvatar;

  private LayoutLmkAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivFrame, @NonNull SimpleDraweeView ivRealAvatar,
      @NonNull ConstraintLayout layoutAvatar, @NonNull ConstraintLayout layoutHeader,
      @NonNull SVGAImageView svgaFrame, @NonNull TextView tvAnonymousAvatar) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.ivRealAvatar = ivRealAvatar;
    this.layoutAvatar = layoutAvatar;
    this.layoutHeader = layoutHeader;
    this.svgaFrame = svgaFrame;
    this.tvAnonymousAvatar = tvAnonymousAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLmkAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLmkAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the attach below is done by hand and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lmk_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLmkAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so on a break it still holds the id that came back
    // null.
    missingId: {
      id = R.id.iv_frame;
      SimpleDraweeView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_real_avatar;
      SimpleDraweeView ivRealAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRealAvatar == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      // Taken from the root rather than searched, since findChildViewById does not match the root
      // itself; this step sets no id and cannot break out of the block.
      ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

      id = R.id.svga_frame;
      SVGAImageView svgaFrame = ViewBindings.findChildViewById(rootView, id);
      if (svgaFrame == null) {
        break missingId;
      }

      id = R.id.tv_anonymous_avatar;
      TextView tvAnonymousAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousAvatar == null) {
        break missingId;
      }

      return new LayoutLmkAvatarBinding((ConstraintLayout) rootView, ivFrame, ivRealAvatar,
          layoutAvatar, layoutHeader, svgaFrame, tvAnonymousAvatar);
    }
    // For example, with svga_frame absent, the first three lookups pass, id holds the svga_frame
    // id, and the message ends in "id/svga_frame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
