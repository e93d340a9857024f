/*
 * Binds an avatar layout under a ConstraintLayout root, exposing an image view, an SVGA animation
 * view and a text view. Callers either inflate it, which passes the new view to bind, or call bind
 * on a view they already inflated. Bind checks the three required children in a fixed order and
 * fails with the first missing id.
 */
package com.garlabex.common.databinding;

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
import com.garlabex.common.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutCommonAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivRealAvatar;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final SVGAImageView svgaFrame;

  @NonNull
  public final TextView tvAnonymousAvatar;

  private LayoutCommonAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivRealAvatar, @NonNull ConstraintLayout layoutHeader,
      @NonNull SVGAImageView svgaFrame, @NonNull TextView tvAnonymousAvatar) {
    this.rootView = rootView;
    this.ivRealAvatar = ivRealAvatar;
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
  public static LayoutCommonAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation rather than by the inflater, so bind
    // always receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.layout_common_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_real_avatar;
      SimpleDraweeView ivRealAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRealAvatar == null) {
        break missingId;
      }

      // layoutHeader aliases the root and is cast between the lookups. The cast only runs once
      // iv_real_avatar is found, and it throws ClassCastException if the root is not a
      // ConstraintLayout.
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

      return new LayoutCommonAvatarBinding((ConstraintLayout) rootView, ivRealAvatar, layoutHeader,
          svgaFrame, tvAnonymousAvatar);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The error
    // is a NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
