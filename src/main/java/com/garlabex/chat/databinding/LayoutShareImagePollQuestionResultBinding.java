/*
 * Binds the children of a share card layout to typed fields: arrow and logo images, emoji text, a
 * header image, a content row, left and right photos, two text views, and two image views. inflate
 * builds the view tree and hands its root to bind. bind checks twelve child ids in order and
 * constructs the holder only if none is missing, so every field of a returned instance is
 * non-null. Unlike the question card, this layout has no corner frame, and bind does not look one
 * up.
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
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class LayoutShareImagePollQuestionResultBinding implements ViewBinding {
  /**
   * The root view; shareLayout refers to this same object because bind casts the root for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareStickerArrow;

  @NonNull
  public final ImageView ivShareStickerLogo;

  @NonNull
  public final EmojiTextView shareEtContent;

  /**
   * Typed as a SimpleDraweeView, so the layout's view with this id must be that class or a
   * subclass, or bind fails on assignment.
   */
  @NonNull
  public final SimpleDraweeView shareIvHeader;

  /**
   * Filled from the root rather than from a child lookup, so changing it also changes getRoot.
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
   * This field and the three after it are bound only by this class, not by the question card
   * binding, and bind requires all four.
   */
  @NonNull
  public final TextView tvLeftPercent;

  @NonNull
  public final TextView tvRightPercent;

  @NonNull
  public final ImageView viewLeftPercent;

  @NonNull
  public final ImageView viewRightPercent;

  /**
   * Only bind calls this, after each of the twelve lookups has returned a non-null view.
   */
  private LayoutShareImagePollQuestionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareStickerArrow, @NonNull ImageView ivShareStickerLogo,
      @NonNull EmojiTextView shareEtContent, @NonNull SimpleDraweeView shareIvHeader,
      @NonNull ConstraintLayout shareLayout, @NonNull LinearLayout shareLayoutContent,
      @NonNull SimpleDraweeView shareLeftPhoto, @NonNull SimpleDraweeView shareRightPhoto,
      @NonNull TextView tvLeftPercent, @NonNull TextView tvRightPercent,
      @NonNull ImageView viewLeftPercent, @NonNull ImageView viewRightPercent) {
    this.rootView = rootView;
    this.ivShareStickerArrow = ivShareStickerArrow;
    this.ivShareStickerLogo = ivShareStickerLogo;
    this.shareEtContent = shareEtContent;
    this.shareIvHeader = shareIvHeader;
    this.shareLayout = shareLayout;
    this.shareLayoutContent = shareLayoutContent;
    this.shareLeftPhoto = shareLeftPhoto;
    this.shareRightPhoto = shareRightPhoto;
    this.tvLeftPercent = tvLeftPercent;
    this.tvRightPercent = tvRightPercent;
    this.viewLeftPercent = viewLeftPercent;
    this.viewRightPercent = viewRightPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImagePollQuestionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root free to be added anywhere
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImagePollQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is this layout's
    // root and not the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_share_image_poll_question_result, parent, false);
    // The caller's attach request is applied here instead of in the inflater, which keeps the
    // value passed to bind the same in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up among the root's descendants in declaration order, and the first null
   * exits the labelled block. A view found under an id with an incompatible type raises a
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static LayoutShareImagePollQuestionResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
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

      // The root itself stands in for shareLayout; findChildViewById searches only below the root,
      // so it would not find it. A root of another type throws a ClassCastException here.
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

      id = R.id.tv_left_percent;
      TextView tvLeftPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPercent == null) {
        break missingId;
      }

      id = R.id.tv_right_percent;
      TextView tvRightPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPercent == null) {
        break missingId;
      }

      id = R.id.view_left_percent;
      ImageView viewLeftPercent = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftPercent == null) {
        break missingId;
      }

      id = R.id.view_right_percent;
      ImageView viewRightPercent = ViewBindings.findChildViewById(rootView, id);
      if (viewRightPercent == null) {
        break missingId;
      }

      return new LayoutShareImagePollQuestionResultBinding((ConstraintLayout) rootView,
          ivShareStickerArrow, ivShareStickerLogo, shareEtContent, shareIvHeader, shareLayout,
          shareLayoutContent, shareLeftPhoto, shareRightPhoto, tvLeftPercent, tvRightPercent,
          viewLeftPercent, viewRightPercent);
    }
    // Only a break reaches this line, so id names the first absent child. If only
    // view_right_percent is missing, id is R.id.view_right_percent, and the exception message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
