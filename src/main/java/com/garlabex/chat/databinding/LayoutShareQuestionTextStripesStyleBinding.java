/*
 * Binds the views of the layout_share_question_text_stripes_style layout to typed fields, so
 * callers reach them without repeated lookups. Either inflate overload creates the view tree and
 * hands its root to bind. bind resolves each child by id and passes them all to the private
 * constructor; it can also be called directly on a tree inflated elsewhere. Every field is final
 * and set once, so a binding describes one view tree for its whole life.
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
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class LayoutShareQuestionTextStripesStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareMessageBg;

  @NonNull
  public final TextView ivShareStickerLogo;

  @NonNull
  public final RelativeLayout pollContentLayout;

  @NonNull
  public final EmojiTextView shareEtContent;

  @NonNull
  public final SimpleDraweeView shareIvHeader;

  @NonNull
  public final ConstraintLayout shareMessageContent;

  @NonNull
  public final LinearLayout textLayout;

  private LayoutShareQuestionTextStripesStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareMessageBg, @NonNull TextView ivShareStickerLogo,
      @NonNull RelativeLayout pollContentLayout, @NonNull EmojiTextView shareEtContent,
      @NonNull SimpleDraweeView shareIvHeader, @NonNull ConstraintLayout shareMessageContent,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.ivShareMessageBg = ivShareMessageBg;
    this.ivShareStickerLogo = ivShareStickerLogo;
    this.pollContentLayout = pollContentLayout;
    this.shareEtContent = shareEtContent;
    this.shareIvHeader = shareIvHeader;
    this.shareMessageContent = shareMessageContent;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareQuestionTextStripesStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareQuestionTextStripesStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always false here and done below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.layout_share_question_text_stripes_style, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareQuestionTextStripesStyleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in declared order, so when several ids are absent only the first one checked is
    // reported.
    missingId: {
      id = R.id.iv_share_message_bg;
      ImageView ivShareMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessageBg == null) {
        break missingId;
      }

      id = R.id.iv_share_sticker_logo;
      TextView ivShareStickerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStickerLogo == null) {
        break missingId;
      }

      // Casts the root, not a child; a root of another type throws ClassCastException here, before
      // the remaining lookups.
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

      id = R.id.share_message_content;
      ConstraintLayout shareMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageContent == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new LayoutShareQuestionTextStripesStyleBinding((RelativeLayout) rootView,
          ivShareMessageBg, ivShareStickerLogo, pollContentLayout, shareEtContent, shareIvHeader,
          shareMessageContent, textLayout);
    }
    // id still holds the last value assigned before the break, which is the one whose lookup
    // returned null; getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
