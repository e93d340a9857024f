/*
 * Wraps the item_chat_message layout: a RelativeLayout root with twenty required children covering
 * action buttons, message and quote images, avatar and read-status headers, resend and progress
 * indicators, and name, time, reply and message text. Both inflate overloads finish in bind, so a
 * binding is only ever created holding all twenty views. bind checks the IDs in alphabetical order
 * of their names and stops at the first miss, reporting only that one in a NullPointerException.
 * The private constructor only stores references; callers reach the views through the public final
 * fields and the root through getRoot.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.common.ui.CommonHeaderView;
import com.garlabex.common.ui.DrawableCenterButton;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views of
 * the one tree it was bound to.
 */
public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawableCenterButton btnMessageAction;

  @NonNull
  public final DrawableCenterButton btnMessageAction2;

  @NonNull
  public final DrawableCenterButton btnMessageAction3;

  @NonNull
  public final SimpleDraweeView imageMessage;

  @NonNull
  public final SimpleDraweeView imageQuote;

  @NonNull
  public final ImageView ivFailed;

  /**
   * ivHeader and ivReadHeader use different view classes, LMKAvatarView and CommonHeaderView, so
   * the layout must declare each ID with its matching class.
   */
  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final CommonHeaderView ivReadHeader;

  /**
   * Despite its prefix this field is a DrawableCenterButton, the same class as the three action
   * buttons.
   */
  @NonNull
  public final DrawableCenterButton ivShareWelcome;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutReadStatus;

  @NonNull
  public final LinearLayout layoutResend;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout quoteLayout;

  @NonNull
  public final ImageView quoteLine;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyTo;

  @NonNull
  public final TextView tvTime;

  /**
   * Many parameters share a type: four DrawableCenterButton, four TextView, three RelativeLayout
   * and more. A swapped argument in the call from bind would still compile and quietly cross two
   * fields, so this order must match that call.
   */
  private ItemChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableCenterButton btnMessageAction,
      @NonNull DrawableCenterButton btnMessageAction2,
      @NonNull DrawableCenterButton btnMessageAction3, @NonNull SimpleDraweeView imageMessage,
      @NonNull SimpleDraweeView imageQuote, @NonNull ImageView ivFailed,
      @NonNull LMKAvatarView ivHeader, @NonNull CommonHeaderView ivReadHeader,
      @NonNull DrawableCenterButton ivShareWelcome, @NonNull RelativeLayout layoutHeader,
      @NonNull RelativeLayout layoutMessage, @NonNull LinearLayout layoutReadStatus,
      @NonNull LinearLayout layoutResend, @NonNull ProgressBar progress,
      @NonNull RelativeLayout quoteLayout, @NonNull ImageView quoteLine,
      @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvReplyTo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnMessageAction = btnMessageAction;
    this.btnMessageAction2 = btnMessageAction2;
    this.btnMessageAction3 = btnMessageAction3;
    this.imageMessage = imageMessage;
    this.imageQuote = imageQuote;
    this.ivFailed = ivFailed;
    this.ivHeader = ivHeader;
    this.ivReadHeader = ivReadHeader;
    this.ivShareWelcome = ivShareWelcome;
    this.layoutHeader = layoutHeader;
    this.layoutMessage = layoutMessage;
    this.layoutReadStatus = layoutReadStatus;
    this.layoutResend = layoutResend;
    this.progress = progress;
    this.quoteLayout = quoteLayout;
    this.quoteLine = quoteLine;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvReplyTo = tvReplyTo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no container layout params
   * and stays unattached.
   */
  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching and makes it return the inflated root
    // itself; parent, if given, only supplies layout params. attachToParent true with a null
    // parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // With several views absent, only the first in this order is reported. For example, if both
    // progress and tv_time are absent, the message names progress and tv_time is never looked up.
    missingId: {
      id = R.id.btn_message_action;
      // findChildViewById searches below rootView, and the assignment casts to the declared type,
      // so a view at this ID that is not a DrawableCenterButton throws ClassCastException.
      DrawableCenterButton btnMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageAction == null) {
        break missingId;
      }

      id = R.id.btn_message_action2;
      DrawableCenterButton btnMessageAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageAction2 == null) {
        break missingId;
      }

      id = R.id.btn_message_action3;
      DrawableCenterButton btnMessageAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageAction3 == null) {
        break missingId;
      }

      id = R.id.image_message;
      SimpleDraweeView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.image_quote;
      SimpleDraweeView imageQuote = ViewBindings.findChildViewById(rootView, id);
      if (imageQuote == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_read_header;
      CommonHeaderView ivReadHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivReadHeader == null) {
        break missingId;
      }

      id = R.id.iv_share_welcome;
      DrawableCenterButton ivShareWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWelcome == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_message;
      RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_read_status;
      LinearLayout layoutReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadStatus == null) {
        break missingId;
      }

      id = R.id.layout_resend;
      LinearLayout layoutResend = ViewBindings.findChildViewById(rootView, id);
      if (layoutResend == null) {
        break missingId;
      }

      // Bound as a ProgressBar; any other class at this ID fails the cast.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quote_layout;
      RelativeLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = R.id.quote_line;
      ImageView quoteLine = ViewBindings.findChildViewById(rootView, id);
      if (quoteLine == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply_to;
      TextView tvReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, matching getRoot's return type. A
      // different root class throws ClassCastException only after all twenty lookups have
      // succeeded.
      return new ItemChatMessageBinding((RelativeLayout) rootView, btnMessageAction,
          btnMessageAction2, btnMessageAction3, imageMessage, imageQuote, ivFailed, ivHeader,
          ivReadHeader, ivShareWelcome, layoutHeader, layoutMessage, layoutReadStatus, layoutResend,
          progress, quoteLayout, quoteLine, tvMessage, tvName, tvReplyTo, tvTime);
    }
    // Resolving the name needs the view's Resources; the resulting package:id/entry string is
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
