/*
 * Binds R.layout.share_layout_reply_question, whose RelativeLayout root contains two included
 * message items, a SimpleDraweeView, a TextView, a plain view and a LinearLayout. bind walks the
 * ids in order. For item_me and item_other it finds the included view and wraps it in an
 * ItemChatMessageShareBinding, so callers reach those items through nested bindings.
 * pollContentLayout is not searched for; it is the root itself. Any missing id stops bind with a
 * NullPointerException that names it.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ShareLayoutReplyQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, built by ItemChatMessageShareBinding.bind on the view found under id
   * item_me.
   */
  @NonNull
  public final ItemChatMessageShareBinding itemMe;

  @NonNull
  public final ItemChatMessageShareBinding itemOther;

  @NonNull
  public final SimpleDraweeView ivShareAnswerHeader;

  @NonNull
  public final TextView ivShareAnswerTitle;

  /**
   * The same object as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final RelativeLayout pollContentLayout;

  /**
   * Typed as a plain View, so any view class carrying id share_line satisfies the lookup.
   */
  @NonNull
  public final View shareLine;

  @NonNull
  public final LinearLayout shareMessageContent;

  private ShareLayoutReplyQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemChatMessageShareBinding itemMe, @NonNull ItemChatMessageShareBinding itemOther,
      @NonNull SimpleDraweeView ivShareAnswerHeader, @NonNull TextView ivShareAnswerTitle,
      @NonNull RelativeLayout pollContentLayout, @NonNull View shareLine,
      @NonNull LinearLayout shareMessageContent) {
    this.rootView = rootView;
    this.itemMe = itemMe;
    this.itemOther = itemOther;
    this.ivShareAnswerHeader = ivShareAnswerHeader;
    this.ivShareAnswerTitle = ivShareAnswerTitle;
    this.pollContentLayout = pollContentLayout;
    this.shareLine = shareLine;
    this.shareMessageContent = shareMessageContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLayoutReplyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLayoutReplyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true, because
    // it is added to directly.
    View root = inflater.inflate(R.layout.share_layout_reply_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLayoutReplyQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.item_me;
      // Looked up as a plain View because only its presence is checked here; the nested bind below
      // runs only after this null check passes.
      View itemMe = ViewBindings.findChildViewById(rootView, id);
      if (itemMe == null) {
        break missingId;
      }
      // This runs before the later lookups, so anything it throws propagates before item_other and
      // the remaining ids are checked.
      ItemChatMessageShareBinding binditemMe = ItemChatMessageShareBinding.bind(itemMe);

      id = R.id.item_other;
      View itemOther = ViewBindings.findChildViewById(rootView, id);
      if (itemOther == null) {
        break missingId;
      }
      ItemChatMessageShareBinding binditemOther = ItemChatMessageShareBinding.bind(itemOther);

      id = R.id.iv_share_answer_header;
      SimpleDraweeView ivShareAnswerHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAnswerHeader == null) {
        break missingId;
      }

      id = R.id.iv_share_answer_title;
      TextView ivShareAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAnswerTitle == null) {
        break missingId;
      }

      // The root is used directly with no lookup, so this step never breaks; id still holds
      // R.id.iv_share_answer_title at this point.
      RelativeLayout pollContentLayout = (RelativeLayout) rootView;

      id = R.id.share_line;
      View shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      id = R.id.share_message_content;
      LinearLayout shareMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageContent == null) {
        break missingId;
      }

      // The nested bindings are passed in place of the raw item views found above, so those views
      // are not stored as fields of this binding.
      return new ShareLayoutReplyQuestionBinding((RelativeLayout) rootView, binditemMe,
              binditemOther, ivShareAnswerHeader, ivShareAnswerTitle, pollContentLayout, shareLine,
              shareMessageContent);
    }
    // Example: if share_line is missing, id was set to R.id.share_line before its lookup, so the
    // message names share_line even though pollContentLayout was assigned in between.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
