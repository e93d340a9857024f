/*
 * Gives typed access to the views of the item_party_discover_followee_v2 layout. This layout has a
 * ConstraintLayout root, two icons, a RelativeLayout container and four text fields. inflate
 * builds the tree and passes it to bind, or callers run bind on an existing tree. bind checks
 * seven children in a fixed order and either builds the binding or throws with the name of the
 * first missing ID. Unlike ItemPartyDiscoverFolloweeBinding, this layout has no single avatar or
 * creator name; it has a container and a following count instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemPartyDiscoverFolloweeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as getRoot(), exposed under its own public name.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivTagRole;

  @NonNull
  public final ImageView ivYoutubeLabel;

  /**
   * Only the container itself is bound; anything placed inside it is reached through this
   * reference, not through fields of this binding.
   */
  @NonNull
  public final RelativeLayout layoutFollowerList;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRoomName;

  private ItemPartyDiscoverFolloweeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView ivTagRole,
      @NonNull ImageView ivYoutubeLabel, @NonNull RelativeLayout layoutFollowerList,
      @NonNull TextView tvCategory, @NonNull TextView tvFollowingCount,
      @NonNull TextView tvMemberCount, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivTagRole = ivTagRole;
    this.ivYoutubeLabel = ivYoutubeLabel;
    this.layoutFollowerList = layoutFollowerList;
    this.tvCategory = tvCategory;
    this.tvFollowingCount = tvFollowingCount;
    this.tvMemberCount = tvMemberCount;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so attaching stays under this method's control. parent is
    // still passed so layout parameters match it. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_party_discover_followee_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeV2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so no ID is recorded for it. A
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv_tag_role;
      ImageView ivTagRole = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRole == null) {
        break missingId;
      }

      id = R.id.iv_youtube_label;
      ImageView ivYoutubeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeLabel == null) {
        break missingId;
      }

      // If iv_tag_role and iv_youtube_label were found but this container is absent, id now holds
      // R.id.layout_follower_list and the break reports that name.
      id = R.id.layout_follower_list;
      RelativeLayout layoutFollowerList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowerList == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The constructor is reached only after all seven lookups succeed, so none of the public
      // fields is ever null.
      return new ItemPartyDiscoverFolloweeV2Binding((ConstraintLayout) rootView, itemRoot, ivTagRole,
          ivYoutubeLabel, layoutFollowerList, tvCategory, tvFollowingCount, tvMemberCount,
          tvRoomName);
    }
    // Runs only after a break. The name comes back in the form package:id/entry and is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
