/*
 * Connects the shared-content chat row layout to twelve typed child views used for a message
 * image, a quoted reply, sending status and the sender header. As in the other row holders,
 * inflate produces the view tree and bind resolves each child once, in a fixed order. bind builds
 * the holder with the private constructor only when all twelve are found, and otherwise throws
 * with the first missing id. The root here is a RelativeLayout rather than a LinearLayout, so the
 * root field, getRoot and the cast in bind all use that type.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonHeaderView;
import com.garlabex.common.ui.DrawableCenterButton;

public final class ItemChatMessageShareBinding implements ViewBinding {
  /**
   * Private and surfaced through getRoot as a RelativeLayout, the class bind casts the layout root
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageMessage;

  @NonNull
  public final SimpleDraweeView imageQuote;

  @NonNull
  public final ImageView ivFailed;

  /**
   * Unlike the other rows, which use an avatar view for their header, this header field is a
   * CommonHeaderView, and the layout element must match that class.
   */
  @NonNull
  public final CommonHeaderView ivHeader;

  @NonNull
  public final DrawableCenterButton ivShareWelcome;

  /**
   * A nested RelativeLayout inside the row; it is found by id like the leaf views and is not the
   * root.
   */
  @NonNull
  public final RelativeLayout layoutMessage;

  /**
   * Stored like every other field even if hidden at runtime; the layout must contain a progress
   * element or bind throws.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout quoteLayout;

  @NonNull
  public final ImageView quoteLine;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReplyTo;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageShareBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageMessage, @NonNull SimpleDraweeView imageQuote,
      @NonNull ImageView ivFailed, @NonNull CommonHeaderView ivHeader,
      @NonNull DrawableCenterButton ivShareWelcome, @NonNull RelativeLayout layoutMessage,
      @NonNull ProgressBar progress, @NonNull RelativeLayout quoteLayout,
      @NonNull ImageView quoteLine, @NonNull TextView tvMessage, @NonNull TextView tvReplyTo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageMessage = imageMessage;
    this.imageQuote = imageQuote;
    this.ivFailed = ivFailed;
    this.ivHeader = ivHeader;
    this.ivShareWelcome = ivShareWelcome;
    this.layoutMessage = layoutMessage;
    this.progress = progress;
    this.quoteLayout = quoteLayout;
    this.quoteLine = quoteLine;
    this.tvMessage = tvMessage;
    this.tvReplyTo = tvReplyTo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the XML root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the manual addView below runs only on request and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_message_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageShareBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_message;
      // Twelve lookups run in sequence, and the first null ends the block, so the cost of a
      // failure depends on how far down the list the missing view is.
      SimpleDraweeView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.image_quote;
      SimpleDraweeView imageQuote = ViewBindings.findChildViewById(rootView, id);
      if (imageQuote == null) {
        break missingId;
      }

      // If both iv_failed and tv_reply_to were absent, the error would name iv_failed, because it
      // comes earlier in this sequence.
      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CommonHeaderView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_share_welcome;
      DrawableCenterButton ivShareWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWelcome == null) {
        break missingId;
      }

      id = R.id.layout_message;
      RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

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

      // Every child has been found by now. The cast throws ClassCastException if the inflated root
      // is not a RelativeLayout, even though the children were all present.
      return new ItemChatMessageShareBinding((RelativeLayout) rootView, imageMessage, imageQuote,
          ivFailed, ivHeader, ivShareWelcome, layoutMessage, progress, quoteLayout, quoteLine,
          tvMessage, tvReplyTo, tvTime);
    }
    // id is the id of the view that failed, since each id is assigned right before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
