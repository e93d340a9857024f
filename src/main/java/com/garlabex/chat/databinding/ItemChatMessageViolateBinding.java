/*
 * Binds the item_chat_message_violate layout, exposing its content text, delete-chat text and time
 * text. inflate builds the view tree and passes the root to bind. bind checks tv_content,
 * tv_delete_chat and tv_time in that order. It constructs the binding only when all three are
 * present; otherwise it throws, naming the first id it could not find.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemChatMessageViolateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeleteChat;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageViolateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvDeleteChat, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDeleteChat = tvDeleteChat;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageViolateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageViolateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_violate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageViolateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    // Example: if the layout has tv_content and tv_time but no tv_delete_chat, the second check
    // breaks out with id set to tv_delete_chat. tv_time is then never looked up, and the message
    // names tv_delete_chat.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete_chat;
      TextView tvDeleteChat = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteChat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The three TextView arguments share one type, so only their order ties tvContent,
      // tvDeleteChat and tvTime to the right ids.
      return new ItemChatMessageViolateBinding((LinearLayout) rootView, tvContent, tvDeleteChat,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
