/*
 * Gives typed access to the seven child views of the frame-gift chat row so display code can set
 * images and text without its own id lookups. Both inflate overloads end in bind, which is also
 * the entry point for a view tree that already exists. bind fetches each child by id in
 * declaration order and constructs the holder through the private constructor only when all are
 * present. It throws NullPointerException with the resource name of the first absent view, so the
 * holder's final fields are never null.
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
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemChatMessageSendFrameBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a SimpleDraweeView, so the iv_gift_frame element must be that class; any other
   * view class fails at the lookup's assignment with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivGiftFrame;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvFrameExpiresDays;

  @NonNull
  public final TextView tvFrameName;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageSendFrameBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivGiftFrame, @NonNull LMKAvatarView ivHeader,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView tvFrameExpiresDays,
      @NonNull TextView tvFrameName, @NonNull TextView tvRoomTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivGiftFrame = ivGiftFrame;
    this.ivHeader = ivHeader;
    this.layoutHeader = layoutHeader;
    this.tvFrameExpiresDays = tvFrameExpiresDays;
    this.tvFrameName = tvFrameName;
    this.tvRoomTitle = tvRoomTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSendFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSendFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the row itself, which is the
    // view bind expects; attaching, when requested, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_send_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs whether or not the row was attached, so any missing-view error appears after the view
    // may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSendFrameBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_gift_frame;
      // Each step records its id before the lookup, so a failed check leaves the name of that view
      // ready for the error message.
      SimpleDraweeView ivGiftFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftFrame == null) {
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

      id = R.id.tv_frame_expires_days;
      TextView tvFrameExpiresDays = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameExpiresDays == null) {
        break missingId;
      }

      id = R.id.tv_frame_name;
      TextView tvFrameName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameName == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All seven references are non-null here; the cast to LinearLayout is the only check left
      // and throws ClassCastException if the layout root is another class.
      return new ItemChatMessageSendFrameBinding((LinearLayout) rootView, ivGiftFrame, ivHeader,
          layoutHeader, tvFrameExpiresDays, tvFrameName, tvRoomTitle, tvTime);
    }
    // Produces a name like "com.garlabex.chat:id/tv_frame_name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
