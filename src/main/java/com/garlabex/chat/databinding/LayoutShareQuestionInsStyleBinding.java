/*
 * Gives typed access to the views of the question share layout in this style, whose root must be a
 * RelativeLayout. The inflate methods build the tree and then call bind, which finds six child
 * views by id in a fixed order. The root itself is used as pollContentLayout, so that field and
 * getRoot are the same view. An instance exists only if every lookup succeeds; the first missing
 * view stops binding with a NullPointerException that names its id.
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
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class LayoutShareQuestionInsStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareMessageBg;

  @NonNull
  public final ImageView ivShareStickerArrow;

  @NonNull
  public final TextView ivShareStickerLogo;

  /**
   * Holds the root view itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout pollContentLayout;

  @NonNull
  public final EmojiTextView shareEtContent;

  @NonNull
  public final SimpleDraweeView shareIvHeader;

  @NonNull
  public final ImageView thanksgivingSticker;

  private LayoutShareQuestionInsStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareMessageBg, @NonNull ImageView ivShareStickerArrow,
      @NonNull TextView ivShareStickerLogo, @NonNull RelativeLayout pollContentLayout,
      @NonNull EmojiTextView shareEtContent, @NonNull SimpleDraweeView shareIvHeader,
      @NonNull ImageView thanksgivingSticker) {
    this.rootView = rootView;
    this.ivShareMessageBg = ivShareMessageBg;
    this.ivShareStickerArrow = ivShareStickerArrow;
    this.ivShareStickerLogo = ivShareStickerLogo;
    this.pollContentLayout = pollContentLayout;
    this.shareEtContent = shareEtContent;
    this.shareIvHeader = shareIvHeader;
    this.thanksgivingSticker = thanksgivingSticker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareQuestionInsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareQuestionInsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout attributes here; attaching is always deferred, so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.layout_share_question_ins_style, parent, false);
    // If this is true with a null parent, the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareQuestionInsStyleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; its id is then reported.
    int id;
    // Each step sets id before its lookup, so after a break, id names the view that failed.
    missingId: {
      id = R.id.iv_share_message_bg;
      ImageView ivShareMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessageBg == null) {
        break missingId;
      }

      id = R.id.iv_share_sticker_arrow;
      ImageView ivShareStickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStickerArrow == null) {
        break missingId;
      }

      id = R.id.iv_share_sticker_logo;
      TextView ivShareStickerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStickerLogo == null) {
        break missingId;
      }

      // This step does no lookup and cannot fail, because the root itself is the poll content
      // layout.
      RelativeLayout pollContentLayout = (RelativeLayout) rootView;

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

      id = R.id.thanksgiving_sticker;
      ImageView thanksgivingSticker = ViewBindings.findChildViewById(rootView, id);
      if (thanksgivingSticker == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutShareQuestionInsStyleBinding((RelativeLayout) rootView, ivShareMessageBg,
          ivShareStickerArrow, ivShareStickerLogo, pollContentLayout, shareEtContent, shareIvHeader,
          thanksgivingSticker);
    }
    // getResourceName turns the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
