/*
 * Holds typed references to the follow button, avatar, content container, follow container and
 * message text of the item_party_message_follow_creator layout, under a ConstraintLayout root.
 * bind searches for the five children by id in a fixed order and throws naming the first one
 * missing. The inflate overloads inflate this layout and delegate to bind. Members and lookup
 * order are the same as in the follow-back and receive-gift bindings, so code that sets these
 * views can treat the three alike.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPartyMessageFollowCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, cast from whatever view is found under btn_follow.
   */
  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutFollow;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private ItemPartyMessageFollowCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFollow, @NonNull SimpleDraweeView ivAvatar,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutFollow,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.layoutContent = layoutContent;
    this.layoutFollow = layoutFollow;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyMessageFollowCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyMessageFollowCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the root handed to bind is this layout's own. The later addView
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_party_message_follow_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyMessageFollowCreatorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Five lookups run in order. If btn_follow and iv_avatar are found but layout_content is
      // not, the exception names layout_content and the last two are skipped.
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // layout_follow is a separate RelativeLayout from layout_content, and each is found by its
      // own id.
      id = R.id.layout_follow;
      RelativeLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A ConstraintLayout cast; a different root type throws ClassCastException.
      return new ItemPartyMessageFollowCreatorBinding((ConstraintLayout) rootView, btnFollow,
          ivAvatar, layoutContent, layoutFollow, tvMessage);
    }
    // id still holds the view that stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
