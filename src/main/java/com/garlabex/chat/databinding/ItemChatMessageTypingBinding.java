/*
 * Binds the item_chat_message_typing layout and exposes its typing image, avatar, message
 * container and time text as typed fields. inflate creates the view tree and delegates to bind.
 * bind resolves four ids in a fixed order and stops at the first one it cannot find. The private
 * constructor runs only when every lookup succeeds, so each public field refers to a found view
 * for the life of the binding.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemChatMessageTypingBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageTyping;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final RelativeLayout layoutMessage;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageTypingBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageTyping, @NonNull LMKAvatarView ivHeader,
      @NonNull RelativeLayout layoutMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageTyping = imageTyping;
    this.ivHeader = ivHeader;
    this.layoutMessage = layoutMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageTypingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to turn them into layout
    // params, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTypingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_typing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTypingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    // Lookups run in the order written, so when several views are absent the exception names the
    // first one. For example, if image_typing is present but iv_header and tv_time are both gone,
    // id holds iv_header when the block is left and tv_time is never looked up.
    missingId: {
      id = R.id.image_typing;
      SimpleDraweeView imageTyping = ViewBindings.findChildViewById(rootView, id);
      if (imageTyping == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_message;
      RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Only the four child views
      // found above are stored, and nothing is changed on them here.
      return new ItemChatMessageTypingBinding((RelativeLayout) rootView, imageTyping, ivHeader,
          layoutMessage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
