/*
 * Inflates the item_speaker_seat layout, or wraps a view from it, and exposes seven typed children
 * of its ConstraintLayout root. These are an LMKAvatarView, four ImageViews, a SpeakerLoadingView
 * and a TextView. Each inflate overload hands the root to bind, the only code that builds an
 * instance. bind looks up the children one at a time in a fixed order and stops at the first
 * failure, so an instance exists only when every child is present. The message of the thrown
 * exception names the failing ID.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.supermario.ui.widget.SpeakerLoadingView;

public final class ItemSpeakerSeatBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LMKAvatarView ivAvatar;

  @NonNull
  public final ImageView ivGiftRank;

  @NonNull
  public final ImageView ivLevelBadge;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivTagRole;

  /**
   * Declared as SpeakerLoadingView, so the view with ID speakering_view must be that class or a
   * subclass.
   */
  @NonNull
  public final SpeakerLoadingView speakeringView;

  @NonNull
  public final TextView tvName;

  /**
   * Private, and called only from bind with every argument already checked for null.
   */
  private ItemSpeakerSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LMKAvatarView ivAvatar, @NonNull ImageView ivGiftRank,
      @NonNull ImageView ivLevelBadge, @NonNull ImageView ivMute, @NonNull ImageView ivTagRole,
      @NonNull SpeakerLoadingView speakeringView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGiftRank = ivGiftRank;
    this.ivLevelBadge = ivLevelBadge;
    this.ivMute = ivMute;
    this.ivTagRole = ivTagRole;
    this.speakeringView = speakeringView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeakerSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeakerSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to type layout params, and attachment is done by hand below. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_speaker_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeakerSeatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // Each generic lookup casts to its declared type on assignment, so a view of the wrong class
      // throws ClassCastException here rather than breaking.
      LMKAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_rank;
      ImageView ivGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftRank == null) {
        break missingId;
      }

      id = R.id.iv_level_badge;
      ImageView ivLevelBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBadge == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      // Worked case: if iv_avatar, iv_gift_rank and iv_level_badge are found but iv_mute is not,
      // the block breaks here with id equal to R.id.iv_mute. iv_tag_role, speakering_view and
      // tv_name are never searched.
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_tag_role;
      ImageView ivTagRole = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRole == null) {
        break missingId;
      }

      id = R.id.speakering_view;
      // The lookup order fixes which ID is reported: with both speakering_view and tv_name
      // missing, only speakering_view appears in the message.
      SpeakerLoadingView speakeringView = ViewBindings.findChildViewById(rootView, id);
      if (speakeringView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point, so no field of the instance is null.
      return new ItemSpeakerSeatBinding((ConstraintLayout) rootView, ivAvatar, ivGiftRank,
          ivLevelBadge, ivMute, ivTagRole, speakeringView, tvName);
    }
    // id holds whichever of the seven IDs was being searched when the break fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
