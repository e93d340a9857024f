/*
 * Inflates item_leaderboard_user, or wraps a copy already inflated, and exposes its
 * ConstraintLayout root plus ten child views found by ID. Both inflate overloads hand the inflated
 * root to bind, and bind builds the binding only after every lookup succeeds, so all public fields
 * are non-null. layoutRoomMemberCount and tvRoomMemberCount are separate IDs, each looked up and
 * required on its own.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.follow.LMKFollowButton;

public final class ItemLeaderboardUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout layoutMyMoreGems;

  @NonNull
  public final LinearLayout layoutRoomInfo;

  @NonNull
  public final LinearLayout layoutRoomMemberCount;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvGemCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRoomMemberCount;

  /**
   * Private, so an instance comes only from bind. Five TextView parameters sit side by side, so
   * reordering them would compile yet mismatch the fields.
   */
  private ItemLeaderboardUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LMKFollowButton btnLmkFollow, @NonNull SimpleDraweeView ivAvatar,
      @NonNull LinearLayout layoutMyMoreGems, @NonNull LinearLayout layoutRoomInfo,
      @NonNull LinearLayout layoutRoomMemberCount, @NonNull TextView tvCreator,
      @NonNull TextView tvGemCount, @NonNull TextView tvName, @NonNull TextView tvRank,
      @NonNull TextView tvRoomMemberCount) {
    this.rootView = rootView;
    this.btnLmkFollow = btnLmkFollow;
    this.ivAvatar = ivAvatar;
    this.layoutMyMoreGems = layoutMyMoreGems;
    this.layoutRoomInfo = layoutRoomInfo;
    this.layoutRoomMemberCount = layoutRoomMemberCount;
    this.tvCreator = tvCreator;
    this.tvGemCount = tvGemCount;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvRoomMemberCount = tvRoomMemberCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the result is the item root and bind searches that root's descendants.
    // parent only supplies LayoutParams, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_leaderboard_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. The first null breaks out of the block,
    // skipping the constructor, and the code below reports that ID.
    missingId: {
      id = R.id.btn_lmk_follow;
      LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLmkFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_my_more_gems;
      LinearLayout layoutMyMoreGems = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyMoreGems == null) {
        break missingId;
      }

      id = R.id.layout_room_info;
      LinearLayout layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo == null) {
        break missingId;
      }

      id = R.id.layout_room_member_count;
      LinearLayout layoutRoomMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_room_member_count;
      TextView tvRoomMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMemberCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout, even when all ten
      // IDs were found.
      return new ItemLeaderboardUserBinding((ConstraintLayout) rootView, btnLmkFollow, ivAvatar,
          layoutMyMoreGems, layoutRoomInfo, layoutRoomMemberCount, tvCreator, tvGemCount, tvName,
          tvRank, tvRoomMemberCount);
    }
    // Converts the failing ID into its resource name for the message. Only the first missing ID in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
