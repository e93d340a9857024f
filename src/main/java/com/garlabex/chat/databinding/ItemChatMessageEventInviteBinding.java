/*
 * Wraps the item_chat_message_event_invite layout: a LinearLayout root with a see-invite text
 * view, an avatar inside a header container, and event name, room title, schedule time and time
 * text. inflate always routes the new tree through bind. bind checks the seven IDs in order and
 * builds the binding only when every one is found; otherwise it throws NullPointerException with
 * the first missing ID's resource name.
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

public final class ItemChatMessageEventInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Though named as a button, this is bound as a TextView, so any TextView subclass at
   * btn_see_invite, including Button, passes the lookup.
   */
  @NonNull
  public final TextView btnSeeInvite;

  /**
   * iv_header and layout_header are also bound by the chat message layout. Lookups search only
   * this item's own tree, so the shared IDs resolve to this item's views.
   */
  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageEventInviteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSeeInvite, @NonNull LMKAvatarView ivHeader,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView tvEventName,
      @NonNull TextView tvRoomTitle, @NonNull TextView tvScheduleTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSeeInvite = btnSeeInvite;
    this.ivHeader = ivHeader;
    this.layoutHeader = layoutHeader;
    this.tvEventName = tvEventName;
    this.tvRoomTitle = tvRoomTitle;
    this.tvScheduleTime = tvScheduleTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageEventInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageEventInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done afterwards with addView, so the
    // returned root is always this item. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_event_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageEventInviteBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.btn_see_invite;
      TextView btnSeeInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeInvite == null) {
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

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // Four TextView lookups run in a row. Their order in the final constructor call alone
      // decides which text view lands in which field.
      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemChatMessageEventInviteBinding((LinearLayout) rootView, btnSeeInvite, ivHeader,
          layoutHeader, tvEventName, tvRoomTitle, tvScheduleTime, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
