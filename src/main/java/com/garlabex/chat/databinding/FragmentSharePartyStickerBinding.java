/*
 * Binds the nine named views of the fragment_share_party_sticker layout to public final fields.
 * inflate loads the layout and delegates to bind, and bind also accepts a tree inflated by other
 * means. Each view is located before construction, so a returned binding has no null fields. If
 * the layout lacks any required id, bind throws NullPointerException with that id's resource name.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class FragmentSharePartyStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutGuests;

  @NonNull
  public final ConstraintLayout layoutRoomName;

  /**
   * Found among rootView's descendants under the id root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout shareMain;

  @NonNull
  public final TextView tvJoinNow;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomNameEnd;

  @NonNull
  public final TextView tvRoomNameStart;

  private FragmentSharePartyStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ConstraintLayout layoutGuests,
      @NonNull ConstraintLayout layoutRoomName, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout shareMain, @NonNull TextView tvJoinNow,
      @NonNull TextView tvRoomName, @NonNull TextView tvRoomNameEnd,
      @NonNull TextView tvRoomNameStart) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutGuests = layoutGuests;
    this.layoutRoomName = layoutRoomName;
    this.root = root;
    this.shareMain = shareMain;
    this.tvJoinNow = tvJoinNow;
    this.tvRoomName = tvRoomName;
    this.tvRoomNameEnd = tvRoomNameEnd;
    this.tvRoomNameStart = tvRoomNameStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout that bind received, not the root field.
    return rootView;
  }

  @NonNull
  public static FragmentSharePartyStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached view whose XML
    // root layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePartyStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated view instead of parent, while parent still
    // supplies LayoutParams. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_share_party_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePartyStickerBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_guests;
      ConstraintLayout layoutGuests = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuests == null) {
        break missingId;
      }

      id = R.id.layout_room_name;
      ConstraintLayout layoutRoomName = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomName == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.share_main;
      ConstraintLayout shareMain = ViewBindings.findChildViewById(rootView, id);
      if (shareMain == null) {
        break missingId;
      }

      // The checks stop at the first null in this order. A layout missing both tv_join_now and
      // tv_room_name_end reports tv_join_now only.
      id = R.id.tv_join_now;
      TextView tvJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNow == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_name_end;
      TextView tvRoomNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNameEnd == null) {
        break missingId;
      }

      id = R.id.tv_room_name_start;
      TextView tvRoomNameStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNameStart == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all nine views are found, so a wrong outer view
      // type surfaces as ClassCastException, not as the missing-id message.
      return new FragmentSharePartyStickerBinding((ConstraintLayout) rootView, ivAvatar,
          layoutGuests, layoutRoomName, root, shareMain, tvJoinNow, tvRoomName, tvRoomNameEnd,
          tvRoomNameStart);
    }
    // getResourceName yields the full name, so the message ends with, for example, id/tv_join_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
