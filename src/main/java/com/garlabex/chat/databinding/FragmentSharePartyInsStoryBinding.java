/*
 * Gives typed access to the eleven named views of the fragment_share_party_ins_story layout.
 * Callers get an instance either by inflating the layout through inflate, which hands the new view
 * to bind, or by calling bind on a view tree they already hold. bind must find every view before
 * the constructor runs, so all public fields are non-null for the life of the instance. The first
 * missing id raises NullPointerException instead.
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

public final class FragmentSharePartyInsStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLiveNow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutGuests;

  /**
   * Child with the id root. It is found below rootView and is therefore a different view from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout shareMain;

  @NonNull
  public final TextView tvRoomCreator;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvSchoolCreator;

  @NonNull
  public final TextView tvSchoolName;

  private FragmentSharePartyInsStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivLiveNow, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout layoutGuests, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout shareMain, @NonNull TextView tvRoomCreator,
      @NonNull TextView tvRoomName, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvSchoolCreator, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLiveNow = ivLiveNow;
    this.ivLogo = ivLogo;
    this.layoutGuests = layoutGuests;
    this.root = root;
    this.shareMain = shareMain;
    this.tvRoomCreator = tvRoomCreator;
    this.tvRoomName = tvRoomName;
    this.tvScheduleTime = tvScheduleTime;
    this.tvSchoolCreator = tvSchoolCreator;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePartyInsStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived LayoutParams, so the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePartyInsStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new view rather than parent. The
    // explicit addView below then attaches it, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_party_ins_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePartyInsStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first and breaks out of this labeled block on a null result. That
    // skips the constructor and falls through to the error path with that id.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_live_now;
      ImageView ivLiveNow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNow == null) {
        break missingId;
      }

      // ivLogo is checked third. If a layout is missing both iv_logo and tv_school_name, the error
      // names iv_logo because the later lookups never run.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_guests;
      ConstraintLayout layoutGuests = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuests == null) {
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

      id = R.id.tv_room_creator;
      TextView tvRoomCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCreator == null) {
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

      id = R.id.tv_school_creator;
      TextView tvSchoolCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolCreator == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // rootView is cast only after all eleven lookups succeed. A layout whose top view is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentSharePartyInsStoryBinding((ConstraintLayout) rootView, ivAvatar, ivLiveNow,
          ivLogo, layoutGuests, root, shareMain, tvRoomCreator, tvRoomName, tvScheduleTime,
          tvSchoolCreator, tvSchoolName);
    }
    // Turns the numeric id into its full resource name so the message identifies the view, for
    // example ending in id/tv_school_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
