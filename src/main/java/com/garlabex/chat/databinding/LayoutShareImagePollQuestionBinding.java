/*
 * Holds typed references to the children of an inflated share card layout: a corner frame, an
 * arrow and logo image, emoji text, a header image, a content row, and left and right photos.
 * Callers either call inflate, which always ends in bind, or pass an existing view to bind
 * directly. bind looks up each child by id and builds the holder only when all eight are found.
 * The holder keeps no state other than these final references, which point into whatever view tree
 * was bound.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CornerFrameView;

public final class LayoutShareImagePollQuestionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets shareLayout to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerFrameView cornerFrame;

  @NonNull
  public final ImageView ivShareStickerArrow;

  @NonNull
  public final ImageView ivShareStickerLogo;

  @NonNull
  public final EmojiTextView shareEtContent;

  @NonNull
  public final SimpleDraweeView shareIvHeader;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so this field and getRoot refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final LinearLayout shareLayoutContent;

  @NonNull
  public final SimpleDraweeView shareLeftPhoto;

  @NonNull
  public final SimpleDraweeView shareRightPhoto;

  /**
   * Private, so a holder can only come from bind, after every required child has been checked for
   * null.
   */
  private LayoutShareImagePollQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerFrameView cornerFrame, @NonNull ImageView ivShareStickerArrow,
      @NonNull ImageView ivShareStickerLogo, @NonNull EmojiTextView shareEtContent,
      @NonNull SimpleDraweeView shareIvHeader, @NonNull ConstraintLayout shareLayout,
      @NonNull LinearLayout shareLayoutContent, @NonNull SimpleDraweeView shareLeftPhoto,
      @NonNull SimpleDraweeView shareRightPhoto) {
    this.rootView = rootView;
    this.cornerFrame = cornerFrame;
    this.ivShareStickerArrow = ivShareStickerArrow;
    this.ivShareStickerLogo = ivShareStickerLogo;
    this.shareEtContent = shareEtContent;
    this.shareIvHeader = shareIvHeader;
    this.shareLayout = shareLayout;
    this.shareLayoutContent = shareLayoutContent;
    this.shareLeftPhoto = shareLeftPhoto;
    this.shareRightPhoto = shareRightPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImagePollQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImagePollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built for that container, but
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // bind needs that root.
    View root = inflater.inflate(R.layout.layout_share_image_poll_question, parent, false);
    // Attaching happens here, after inflation, so both branches hand the same root view to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in a fixed order and a holder is returned only when every one is
   * present. A child with the right id but a different type fails at its assignment with a
   * ClassCastException, not through the missing-view path.
   */
  @NonNull
  public static LayoutShareImagePollQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.corner_frame;
      CornerFrameView cornerFrame = ViewBindings.findChildViewById(rootView, id);
      if (cornerFrame == null) {
        break missingId;
      }

      id = R.id.iv_share_sticker_arrow;
      ImageView ivShareStickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStickerArrow == null) {
        break missingId;
      }

      id = R.id.iv_share_sticker_logo;
      ImageView ivShareStickerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStickerLogo == null) {
        break missingId;
      }

      id = R.id.share_et_content;
      EmojiTextView shareEtContent = ViewBindings.findChildViewById(rootView, id);
      if (shareEtContent == null) {
        break missingId;
      }

      id = R.id.share_iv_header;
      SimpleDraweeView shareIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareIvHeader == null) {
        break missingId;
      }

      // Cast rather than searched for, because the child search looks below the root and never
      // matches the root itself; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout shareLayout = (ConstraintLayout) rootView;

      id = R.id.share_layout_content;
      LinearLayout shareLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (shareLayoutContent == null) {
        break missingId;
      }

      id = R.id.share_left_photo;
      SimpleDraweeView shareLeftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (shareLeftPhoto == null) {
        break missingId;
      }

      id = R.id.share_right_photo;
      SimpleDraweeView shareRightPhoto = ViewBindings.findChildViewById(rootView, id);
      if (shareRightPhoto == null) {
        break missingId;
      }

      return new LayoutShareImagePollQuestionBinding((ConstraintLayout) rootView, cornerFrame,
          ivShareStickerArrow, ivShareStickerLogo, shareEtContent, shareIvHeader, shareLayout,
          shareLayoutContent, shareLeftPhoto, shareRightPhoto);
    }
    // Reached only through a break, so id still holds the first lookup that failed. If the frame
    // and arrow are found but the logo is absent, id is R.id.iv_share_sticker_logo, and the
    // message carries its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
