/*
 * Binds the item_conversation_with_match row layout: a RelativeLayout root holding an avatar,
 * several icons and text views for a conversation entry. The two inflate overloads produce the
 * view tree and pass it to bind. bind resolves each child id in a fixed sequence, stops at the
 * first one that is absent and reports it by resource name. Once an instance is built, every field
 * is final and non-null, so a list adapter can keep one instance per row and update its views
 * without repeating the lookups.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemConversationWithMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed under the root's own id-derived name; bind gets it with a
   * cast, not a lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivFailed;

  /**
   * Avatar view of the app's own LMKAvatarView type. The lookup below assigns to that type, so a
   * layout that puts another view class under iv_header fails with ClassCastException rather than
   * a null.
   */
  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivStreakFriends;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvMatchExpireHours;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvYourMove;

  /**
   * Private, so instances come only from bind, which has confirmed every argument was found.
   */
  private ItemConversationWithMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView ivFailed,
      @NonNull LMKAvatarView ivHeader, @NonNull ImageView ivMute,
      @NonNull ImageView ivStreakFriends, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView tvLastMessage, @NonNull TextView tvMatchExpireHours, @NonNull TextView tvName,
      @NonNull TextView tvRedPoint, @NonNull TextView tvUpdateTime, @NonNull TextView tvYourMove) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivFailed = ivFailed;
    this.ivHeader = ivHeader;
    this.ivMute = ivMute;
    this.ivStreakFriends = ivStreakFriends;
    this.layoutHeader = layoutHeader;
    this.tvLastMessage = tvLastMessage;
    this.tvMatchExpireHours = tvMatchExpireHours;
    this.tvName = tvName;
    this.tvRedPoint = tvRedPoint;
    this.tvUpdateTime = tvUpdateTime;
    this.tvYourMove = tvYourMove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ItemConversationWithMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationWithMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_with_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationWithMatchBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
      // The root is the content layout itself, so this step needs no id check; a root of another
      // type throws ClassCastException here instead.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Lookups run in this fixed order and the first missing id wins. If both iv_mute and tv_name
      // were absent, control would break at iv_mute and the message would name only that view.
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

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_streak_friends;
      ImageView ivStreakFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivStreakFriends == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_last_message;
      TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tv_match_expire_hours;
      TextView tvMatchExpireHours = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchExpireHours == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_your_move;
      TextView tvYourMove = ViewBindings.findChildViewById(rootView, id);
      if (tvYourMove == null) {
        break missingId;
      }

      return new ItemConversationWithMatchBinding((RelativeLayout) rootView, contentLayout,
          ivFailed, ivHeader, ivMute, ivStreakFriends, layoutHeader, tvLastMessage,
          tvMatchExpireHours, tvName, tvRedPoint, tvUpdateTime, tvYourMove);
    }
    // Reached only by a break, so id holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
