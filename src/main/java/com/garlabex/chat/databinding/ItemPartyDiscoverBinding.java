/*
 * Binds item_party_discover, whose root is a RelativeLayout, to twelve public fields. The root
 * itself fills itemRoot. bind finds eleven children by id: five avatar views, a label image, a
 * ConstraintLayout holding the members, and four TextViews for category, creator, member count and
 * room name. inflate builds the tree and always returns through bind, which either fills every
 * field or throws a NullPointerException naming the first missing id. The private constructor
 * assigns each field once, so a binding never changes which views it holds.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPartyDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed as a public field so callers can reach the root without
   * getRoot.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  /**
   * The layout has a fixed set of five avatar fields, and bind fails if any one of the five ids is
   * absent.
   */
  @NonNull
  public final SimpleDraweeView ivAvatarMember1;

  @NonNull
  public final SimpleDraweeView ivAvatarMember2;

  @NonNull
  public final SimpleDraweeView ivAvatarMember3;

  @NonNull
  public final SimpleDraweeView ivAvatarMember4;

  @NonNull
  public final SimpleDraweeView ivAvatarMember5;

  @NonNull
  public final ImageView ivYoutubeLabel;

  /**
   * A separate ConstraintLayout found under the RelativeLayout root; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutMembers;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRoomName;

  private ItemPartyDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRoot, @NonNull SimpleDraweeView ivAvatarMember1,
      @NonNull SimpleDraweeView ivAvatarMember2, @NonNull SimpleDraweeView ivAvatarMember3,
      @NonNull SimpleDraweeView ivAvatarMember4, @NonNull SimpleDraweeView ivAvatarMember5,
      @NonNull ImageView ivYoutubeLabel, @NonNull ConstraintLayout layoutMembers,
      @NonNull TextView tvCategory, @NonNull TextView tvCreatorName, @NonNull TextView tvMemberCount,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivAvatarMember1 = ivAvatarMember1;
    this.ivAvatarMember2 = ivAvatarMember2;
    this.ivAvatarMember3 = ivAvatarMember3;
    this.ivAvatarMember4 = ivAvatarMember4;
    this.ivAvatarMember5 = ivAvatarMember5;
    this.ivYoutubeLabel = ivYoutubeLabel;
    this.layoutMembers = layoutMembers;
    this.tvCategory = tvCategory;
    this.tvCreatorName = tvCreatorName;
    this.tvMemberCount = tvMemberCount;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout to match the layout's top element, so callers get RelativeLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemPartyDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always receives the layout's
    // top view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_party_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyDiscoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a non-RelativeLayout root throws
      // ClassCastException and never reaches the missing-id message.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      // Lookups run avatar 1 through 5, then iv_youtube_label, layout_members, tv_category,
      // tv_creator_name, tv_member_count and tv_room_name. If iv_avatar_member_3 and tv_room_name
      // are both missing, only iv_avatar_member_3 is reported.
      id = R.id.iv_avatar_member_1;
      SimpleDraweeView ivAvatarMember1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMember1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_member_2;
      SimpleDraweeView ivAvatarMember2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMember2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_member_3;
      SimpleDraweeView ivAvatarMember3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMember3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_member_4;
      SimpleDraweeView ivAvatarMember4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMember4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_member_5;
      SimpleDraweeView ivAvatarMember5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMember5 == null) {
        break missingId;
      }

      id = R.id.iv_youtube_label;
      ImageView ivYoutubeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeLabel == null) {
        break missingId;
      }

      // This lookup returns the view as a ConstraintLayout, so a layout_members view of another
      // type throws ClassCastException here.
      id = R.id.layout_members;
      ConstraintLayout layoutMembers = ViewBindings.findChildViewById(rootView, id);
      if (layoutMembers == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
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

      // The root is passed twice, once as rootView and once as itemRoot, because both fields name
      // the same view.
      return new ItemPartyDiscoverBinding((RelativeLayout) rootView, itemRoot, ivAvatarMember1,
          ivAvatarMember2, ivAvatarMember3, ivAvatarMember4, ivAvatarMember5, ivYoutubeLabel,
          layoutMembers, tvCategory, tvCreatorName, tvMemberCount, tvRoomName);
    }
    // The id held at the break is resolved to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
