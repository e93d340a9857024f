/*
 * Holds typed references to the eight child views of the party-invite chat row, so an adapter can
 * fill the row without searching for ids again. inflate creates the view tree from the layout
 * resource, optionally attaches it, and passes the root to bind. bind checks each required id in a
 * fixed order and builds the holder through the private constructor only when every view is
 * present; otherwise it throws naming the first id that is absent. All fields are final and
 * non-null once the object exists.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemChatMessagePartyInviteBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers can use the row without casting it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnJoinNow;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvPartyCategory;

  @NonNull
  public final TextView tvPartyName;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a Lottie animation view, so the wave_blue element in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final LottieAnimationView waveBlue;

  private ItemChatMessagePartyInviteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnJoinNow, @NonNull LMKAvatarView ivHeader,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView tvPartyCategory,
      @NonNull TextView tvPartyName, @NonNull TextView tvRoomTitle, @NonNull TextView tvTime,
      @NonNull LottieAnimationView waveBlue) {
    this.rootView = rootView;
    this.btnJoinNow = btnJoinNow;
    this.ivHeader = ivHeader;
    this.layoutHeader = layoutHeader;
    this.tvPartyCategory = tvPartyCategory;
    this.tvPartyName = tvPartyName;
    this.tvRoomTitle = tvRoomTitle;
    this.tvTime = tvTime;
    this.waveBlue = waveBlue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessagePartyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and does not attach, leaving the caller to
    // add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessagePartyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; if the inflater attached the view, it would
    // return the parent instead of the row, and bind would be searching the wrong tree.
    View root = inflater.inflate(R.layout.item_chat_message_party_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessagePartyInviteBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_join_now;
      // findChildViewById is generic, so a layout element whose class differs from the declared
      // field type fails with ClassCastException at this assignment, not with the missing-view
      // error below.
      TextView btnJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinNow == null) {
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

      id = R.id.tv_party_category;
      TextView tvPartyCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyCategory == null) {
        break missingId;
      }

      id = R.id.tv_party_name;
      TextView tvPartyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyName == null) {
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

      id = R.id.wave_blue;
      LottieAnimationView waveBlue = ViewBindings.findChildViewById(rootView, id);
      if (waveBlue == null) {
        break missingId;
      }

      // Every lookup above returned non-null by this point, which is what keeps the @NonNull
      // fields truthful.
      return new ItemChatMessagePartyInviteBinding((LinearLayout) rootView, btnJoinNow, ivHeader,
          layoutHeader, tvPartyCategory, tvPartyName, tvRoomTitle, tvTime, waveBlue);
    }
    // If both tv_party_name and wave_blue are absent, id still holds tv_party_name here, because
    // the checks stop at the first gap in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
