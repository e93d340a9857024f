/*
 * Gives typed access to the children of a share card layout with an options row: arrow and logo
 * images, emoji text, a header image, a content row and an options row. inflate builds the view
 * tree and passes its root to bind. bind finds six children by id, reuses the root as shareLayout,
 * and returns a holder only when every child is present.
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

public final class LayoutSharePollQuestionBinding implements ViewBinding {
  /**
   * Same object as shareLayout; getRoot hands this out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareStickerArrow;

  @NonNull
  public final ImageView ivShareStickerLogo;

  @NonNull
  public final EmojiTextView shareEtContent;

  @NonNull
  public final SimpleDraweeView shareIvHeader;

  /**
   * Set by casting the root, not by an id lookup, so it always equals getRoot.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final LinearLayout shareLayoutContent;

  @NonNull
  public final LinearLayout shareOptionsLayout;

  /**
   * Reachable only from bind, which has already rejected any missing child.
   */
  private LayoutSharePollQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareStickerArrow, @NonNull ImageView ivShareStickerLogo,
      @NonNull EmojiTextView shareEtContent, @NonNull SimpleDraweeView shareIvHeader,
      @NonNull ConstraintLayout shareLayout, @NonNull LinearLayout shareLayoutContent,
      @NonNull LinearLayout shareOptionsLayout) {
    this.rootView = rootView;
    this.ivShareStickerArrow = ivShareStickerArrow;
    this.ivShareStickerLogo = ivShareStickerLogo;
    this.shareEtContent = shareEtContent;
    this.shareIvHeader = shareIvHeader;
    this.shareLayout = shareLayout;
    this.shareLayoutContent = shareLayoutContent;
    this.shareOptionsLayout = shareOptionsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePollQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-specific layout params while
    // keeping the returned view this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_share_poll_question, parent, false);
    // Attaching is done explicitly so that the choice of attaching never changes the view given to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and exits at the first null. A found view of an
   * incompatible type throws a ClassCastException at its assignment rather than reaching the
   * missing-view message.
   */
  @NonNull
  public static LayoutSharePollQuestionBinding bind(@NonNull View rootView) {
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

      // Taken from the root because the child search never returns the root itself; a root that is
      // not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout shareLayout = (ConstraintLayout) rootView;

      id = R.id.share_layout_content;
      LinearLayout shareLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (shareLayoutContent == null) {
        break missingId;
      }

      id = R.id.share_options_layout;
      LinearLayout shareOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareOptionsLayout == null) {
        break missingId;
      }

      return new LayoutSharePollQuestionBinding((ConstraintLayout) rootView, ivShareStickerArrow,
          ivShareStickerLogo, shareEtContent, shareIvHeader, shareLayout, shareLayoutContent,
          shareOptionsLayout);
    }
    // id still holds the last id tried, which is the missing one; for example a layout without
    // share_options_layout yields R.id.share_options_layout, reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
