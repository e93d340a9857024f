/*
 * Holds typed references into the item_party_gift layout: a Fresco drawee view, an SVGA player
 * view and the ConstraintLayout root. bind, reached directly or through either inflate overload,
 * looks up the two child views by id and throws naming the first missing one. layoutHeader is not
 * looked up at all; it is the root view itself, so it and getRoot() return the same object.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemPartyGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivFrame;

  /**
   * Same object as rootView, assigned in bind without an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final SVGAImageView svgaFrame;

  private ItemPartyGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivFrame, @NonNull ConstraintLayout layoutHeader,
      @NonNull SVGAImageView svgaFrame) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.layoutHeader = layoutHeader;
    this.svgaFrame = svgaFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching waits for addView so that bind sees the
    // inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_party_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // If iv_frame is missing, id keeps this value and the exception names iv_frame without
      // svga_frame being checked.
      id = R.id.iv_frame;
      SimpleDraweeView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      // There is no id lookup here, so this step cannot break out of the block. The cast is the
      // same one made for rootView below, so both fields end up pointing at one view.
      ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

      id = R.id.svga_frame;
      SVGAImageView svgaFrame = ViewBindings.findChildViewById(rootView, id);
      if (svgaFrame == null) {
        break missingId;
      }

      // Both the first and the third arguments are the root view.
      return new ItemPartyGiftBinding((ConstraintLayout) rootView, ivFrame, layoutHeader,
          svgaFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
