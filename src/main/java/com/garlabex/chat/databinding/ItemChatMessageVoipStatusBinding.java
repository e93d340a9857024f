/*
 * Binds the item_chat_message_voip_status layout, whose twenty child views of mixed types include
 * custom avatar, header and button classes, as well as containers, images, a progress bar and text
 * views. inflate builds the tree and delegates to bind. bind checks the twenty ids in the order
 * the fields are declared and exits to a single throw at the first miss. Only then does the
 * private constructor store the views. The binding holds references and nothing else, so whoever
 * uses it sets the views' visibility and content.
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

public final class ItemChatMessageVoipStatusBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to RelativeLayout. It is separate from layoutHeader and
   * layoutMessage, which are RelativeLayout children found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnMessageAction, btnMessageAction2, btnMessageAction3 and ivShareWelcome are all
   * DrawableCenterButton. The compiler cannot catch a mix-up between them, and each is tied to its
   * id only inside bind.
   */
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
   * ivHeader is an LMKAvatarView from the chat package, while ivReadHeader is a CommonHeaderView
   * from the common package. Code written for one type cannot be handed the other.
   */
  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final CommonHeaderView ivReadHeader;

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
   * There are twenty-one parameters in field order, and bind is the only caller. Adding a view
   * means changing the field, this list, the assignments and the call in bind together.
   */
  private ItemChatMessageVoipStatusBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ItemChatMessageVoipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageVoipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the returned view is the layout root.
    // The addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_chat_message_voip_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageVoipStatusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    // All twenty checks finish before anything is stored, so a binding is never built partially. A
    // missing tv_time, the last id, is reported only after nineteen successful lookups.
    missingId: {
      id = R.id.btn_message_action;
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
      // findChildViewById is generic, and the target type here is CommonHeaderView. If the view
      // with this id has another class, the failure is a ClassCastException at this assignment,
      // not the NullPointerException below.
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

      // Several arguments share a type: four DrawableCenterButton, two SimpleDraweeView, two
      // ImageView, two RelativeLayout children, two LinearLayout and four TextView. Reordering
      // within a type still compiles but binds views to the wrong fields.
      return new ItemChatMessageVoipStatusBinding((RelativeLayout) rootView, btnMessageAction,
          btnMessageAction2, btnMessageAction3, imageMessage, imageQuote, ivFailed, ivHeader,
          ivReadHeader, ivShareWelcome, layoutHeader, layoutMessage, layoutReadStatus, layoutResend,
          progress, quoteLayout, quoteLine, tvMessage, tvName, tvReplyTo, tvTime);
    }
    // Reached only by break, with id holding the first unresolved id. getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
