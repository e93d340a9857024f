/*
 * Gives typed access to the views of the streak-style question share layout, whose root must be a
 * RelativeLayout. The inflate methods build the tree and pass it to bind, and callers can also
 * call bind on a root that is already inflated. bind finds eight child views by id and treats the
 * root itself as the poll content layout. An instance is returned only when every lookup succeeds;
 * otherwise a NullPointerException names the missing id. As a result, pollContentLayout and
 * getRoot always refer to the same view.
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

public final class LayoutShareQuestionInsStreakStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareMessageBg;

  @NonNull
  public final ImageView ivShareStickerArrow;

  @NonNull
  public final TextView ivShareStickerLogo;

  /**
   * Holds the root view itself rather than a separate child view.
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
   * Typed as a RelativeLayout in this binding, so the view in the layout with this id must be one.
   */
  @NonNull
  public final RelativeLayout shareMessageContent;

  @NonNull
  public final ConstraintLayout whiteContent;

  private LayoutShareQuestionInsStreakStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareMessageBg, @NonNull ImageView ivShareStickerArrow,
      @NonNull TextView ivShareStickerLogo, @NonNull RelativeLayout pollContentLayout,
      @NonNull ImageView shadowOfSwipeUp, @NonNull EmojiTextView shareEtContent,
      @NonNull SimpleDraweeView shareIvHeader, @NonNull RelativeLayout shareMessageContent,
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
  public static LayoutShareQuestionInsStreakStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() and supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareQuestionInsStreakStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred with false even when a parent is given, so the inflated root is what
    // reaches bind.
    View root = inflater.inflate(R.layout.layout_share_question_ins_streak_style, parent, false);
    // If this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareQuestionInsStreakStyleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; its id is then reported.
    int id;
    // Lookups run in a fixed order, and only the first missing view is reported, even when several
    // are absent.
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

      // There is no lookup here, because the root carries this role itself; this step cannot fail
      // and leaves id unchanged, and the next step sets id again before its own lookup.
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
      RelativeLayout shareMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageContent == null) {
        break missingId;
      }

      id = R.id.white_content;
      ConstraintLayout whiteContent = ViewBindings.findChildViewById(rootView, id);
      if (whiteContent == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as pollContentLayout, and each cast
      // throws ClassCastException if it is not a RelativeLayout.
      return new LayoutShareQuestionInsStreakStyleBinding((RelativeLayout) rootView, ivShareMessageBg,
          ivShareStickerArrow, ivShareStickerLogo, pollContentLayout, shadowOfSwipeUp, shareEtContent,
          shareIvHeader, shareMessageContent, whiteContent);
    }
    // Reached only through a break; the int id of the failed lookup is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
