/*
 * Gives typed access to the views of the post-style question share layout, whose root must be a
 * RelativeLayout. The inflate methods create the tree and pass it to bind, and callers can also
 * call bind directly on an inflated root. bind finds eight child views by id in a fixed order and
 * uses the root itself as pollContentLayout. The constructor is reached only after every lookup
 * succeeds, so every field is non-null. A missing view instead ends in a NullPointerException
 * naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class LayoutShareQuestionPostStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareMessageBg;

  @NonNull
  public final ImageView ivShareStickerArrow;

  @NonNull
  public final TextView ivShareStickerLogo;

  /**
   * Holds the root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout pollContentLayout;

  @NonNull
  public final ImageView shadowOfSwipeUp;

  @NonNull
  public final EmojiTextView shareEtContent;

  @NonNull
  public final SimpleDraweeView shareIvHeader;

  /**
   * Typed as a ConstraintLayout in this binding, so the view in the layout with this id must be
   * one, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout shareMessageContent;

  @NonNull
  public final ConstraintLayout whiteContent;

  private LayoutShareQuestionPostStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareMessageBg, @NonNull ImageView ivShareStickerArrow,
      @NonNull TextView ivShareStickerLogo, @NonNull RelativeLayout pollContentLayout,
      @NonNull ImageView shadowOfSwipeUp, @NonNull EmojiTextView shareEtContent,
      @NonNull SimpleDraweeView shareIvHeader, @NonNull ConstraintLayout shareMessageContent,
      @NonNull ConstraintLayout whiteContent) {
    this.rootView = rootView;
    this.ivShareMessageBg = ivShareMessageBg;
    this.ivShareStickerArrow = ivShareStickerArrow;
    this.ivShareStickerLogo = ivShareStickerLogo;
    this.pollContentLayout = pollContentLayout;
    this.shadowOfSwipeUp = shadowOfSwipeUp;
    this.shareEtContent = shareEtContent;
    this.shareIvHeader = shareIvHeader;
    this.shareMessageContent = shareMessageContent;
    this.whiteContent = whiteContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareQuestionPostStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareQuestionPostStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind receives the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_share_question_post_style, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareQuestionPostStyleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; its id is then reported.
    int id;
    // Lookups stop at the first missing view, so only that view is reported, even when several are
    // absent.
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

      // No lookup is needed, because the root itself is the poll content layout; id keeps its
      // previous value until the next step sets it.
      RelativeLayout pollContentLayout = (RelativeLayout) rootView;

      id = R.id.shadow_of_swipe_up;
      ImageView shadowOfSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (shadowOfSwipeUp == null) {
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

      id = R.id.share_message_content;
      ConstraintLayout shareMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageContent == null) {
        break missingId;
      }

      id = R.id.white_content;
      ConstraintLayout whiteContent = ViewBindings.findChildViewById(rootView, id);
      if (whiteContent == null) {
        break missingId;
      }

      // rootView is passed both as the root and as pollContentLayout, and each cast fails if it is
      // not a RelativeLayout.
      return new LayoutShareQuestionPostStyleBinding((RelativeLayout) rootView, ivShareMessageBg,
          ivShareStickerArrow, ivShareStickerLogo, pollContentLayout, shadowOfSwipeUp, shareEtContent,
          shareIvHeader, shareMessageContent, whiteContent);
    }
    // Reached only through a break; the int id of the failed lookup is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
