/*
 * Gives typed access to the views of the item_party_message_follow_send_gift layout. Both inflate
 * overloads build the tree from that layout and hand its root to bind. bind looks up each required
 * child by id and returns a new instance holding them, or throws NullPointerException naming the
 * first id it could not find. The references are final, so an instance stays tied to the one tree
 * it was bound to, whose top ConstraintLayout getRoot returns.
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

public final class ItemPartyMessageFollowSendGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ItemPartyMessageFollowSendGiftBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPartyMessageFollowSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's layout_ size attributes are dropped until a parent later assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyMessageFollowSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build fitting layout params, while the
    // flag alone decides whether addView runs; attachToParent true with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.item_party_message_follow_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyMessageFollowSendGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The cast requires the layout's top element to be a ConstraintLayout; a root of another
      // class passed to bind throws ClassCastException here, after the five lookups pass.
      return new ItemPartyMessageFollowSendGiftBinding((ConstraintLayout) rootView, btnFollow,
          ivAvatar, layoutContent, layoutFollow, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
