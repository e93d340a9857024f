/*
 * Gives typed access to the views of the item_party_discover_followee layout: a ConstraintLayout
 * root holding an avatar, two icons and four text fields. inflate builds the layout, optionally
 * attaches it, and passes it to bind; bind can also be called directly on a tree built elsewhere.
 * bind looks up seven child views in a fixed order and throws on the first one absent. The
 * constructor is private and reached only from bind, so a returned binding has every field set.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPartyDiscoverFolloweeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot(), kept as a separate public field.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final SimpleDraweeView ivAvatarMember1;

  @NonNull
  public final ImageView ivTagRole;

  @NonNull
  public final ImageView ivYoutubeLabel;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRoomName;

  private ItemPartyDiscoverFolloweeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull SimpleDraweeView ivAvatarMember1,
      @NonNull ImageView ivTagRole, @NonNull ImageView ivYoutubeLabel,
      @NonNull TextView tvCategory, @NonNull TextView tvCreatorName,
      @NonNull TextView tvMemberCount, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivAvatarMember1 = ivAvatarMember1;
    this.ivTagRole = ivTagRole;
    this.ivYoutubeLabel = ivYoutubeLabel;
    this.tvCategory = tvCategory;
    this.tvCreatorName = tvCreatorName;
    this.tvMemberCount = tvMemberCount;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root gets no parent-derived layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below. attachToParent
    // true with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_party_discover_followee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The root itself is the item root, so it needs no lookup and no id. The cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      // From here each lookup records its ID first. For example, if tv_category is the first view
      // absent, the break leaves id equal to R.id.tv_category, and that ID is the one reported.
      id = R.id.iv_avatar_member_1;
      SimpleDraweeView ivAvatarMember1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMember1 == null) {
        break missingId;
      }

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

      return new ItemPartyDiscoverFolloweeBinding((ConstraintLayout) rootView, itemRoot,
          ivAvatarMember1, ivTagRole, ivYoutubeLabel, tvCategory, tvCreatorName, tvMemberCount,
          tvRoomName);
    }
    // Converts the numeric ID to its name, of the form package:id/entry, so the message names the
    // view. Throwing here means a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
