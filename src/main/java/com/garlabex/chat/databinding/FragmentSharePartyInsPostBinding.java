/*
 * Maps the fragment_share_party_ins_post layout onto typed fields, so callers reach its eight
 * named views without doing their own lookups. Both inflate methods end in bind, and bind can also
 * take a view inflated elsewhere. bind resolves every required view before building the object, so
 * a returned instance never holds a null field. A layout missing any of those ids fails at once
 * with an exception naming the first one absent.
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

public final class FragmentSharePartyInsPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLiveNow;

  @NonNull
  public final ConstraintLayout layoutGuests;

  @NonNull
  public final ConstraintLayout layoutRoomName;

  /**
   * View whose id is root. findChildViewById searches only below rootView, so this is never the
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout shareMain;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvScheduleTime;

  private FragmentSharePartyInsPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivLiveNow,
      @NonNull ConstraintLayout layoutGuests, @NonNull ConstraintLayout layoutRoomName,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout shareMain,
      @NonNull TextView tvRoomName, @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLiveNow = ivLiveNow;
    this.layoutGuests = layoutGuests;
    this.layoutRoomName = layoutRoomName;
    this.root = root;
    this.shareMain = shareMain;
    this.tvRoomName = tvRoomName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePartyInsPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_* attributes
    // on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePartyInsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand lets parent supply LayoutParams while bind
    // still receives the inflated root, not parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_share_party_ins_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePartyInsPostBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // Lookups run in this fixed order and stop at the first null. If iv_live_now and
      // tv_schedule_time were both absent, only iv_live_now is reported.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_live_now;
      ImageView ivLiveNow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNow == null) {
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

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      return new FragmentSharePartyInsPostBinding((ConstraintLayout) rootView, ivAvatar, ivLiveNow,
          layoutGuests, layoutRoomName, root, shareMain, tvRoomName, tvScheduleTime);
    }
    // getResourceName returns the package:type/entry form, so the message ends in text such as
    // id/tv_room_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
