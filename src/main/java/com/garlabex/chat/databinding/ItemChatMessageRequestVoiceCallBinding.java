/*
 * Binds the voice-call request chat row layout to six typed child views that callers read directly
 * as public fields. The inflate overloads turn the layout resource into a view tree and hand its
 * root to bind. bind resolves the children one after another and calls the private constructor
 * only after all six are found. Because of that order, an incomplete layout ends in a
 * NullPointerException that names the first missing id, and the caller never receives a holder
 * with null fields.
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

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemChatMessageRequestVoiceCallBinding implements ViewBinding {
  /**
   * The row's outer view; getRoot returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEnable;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemChatMessageRequestVoiceCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEnable, @NonNull LMKAvatarView ivHeader,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView tvMessage, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.ivHeader = ivHeader;
    this.layoutHeader = layoutHeader;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRequestVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which suits callers that add the view to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRequestVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the inflated root, but the inflater never attaches the
    // view itself. When attachToParent is true, the explicit addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_message_request_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRequestVoiceCallBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_enable;
      // The order of these checks fixes which id the error reports. For example, a layout missing
      // both btn_enable and tv_title reports btn_enable.
      TextView btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong class raises
      // ClassCastException only for layouts that are otherwise complete.
      return new ItemChatMessageRequestVoiceCallBinding((LinearLayout) rootView, btnEnable,
          ivHeader, layoutHeader, tvMessage, tvTime, tvTitle);
    }
    // id always holds the last id tried, which is the missing one, because each failed check
    // breaks out before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
