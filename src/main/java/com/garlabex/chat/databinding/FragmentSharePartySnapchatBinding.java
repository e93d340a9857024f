/*
 * Holds typed references to the thirteen named views of the layout that inflate loads, among them
 * five LinearLayout containers and a HorizontalScrollView. inflate creates the view tree and
 * passes it to bind, and bind may also be called directly on a tree inflated elsewhere.
 * Construction happens only after bind has located every view, so each public field is non-null. A
 * layout missing any of them throws NullPointerException naming the first absent id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class FragmentSharePartySnapchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, this is assigned once in the private constructor, which only bind
   * calls, so it cannot change after binding.
   */
  @NonNull
  public final HorizontalScrollView hsvIndicator;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLiveNow;

  @NonNull
  public final ConstraintLayout layoutRoomName;

  @NonNull
  public final LinearLayout layoutShareLink;

  @NonNull
  public final LinearLayout layoutSharePosts;

  @NonNull
  public final LinearLayout layoutShareSms;

  @NonNull
  public final LinearLayout layoutShareSnap;

  @NonNull
  public final LinearLayout layoutShareStories;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomNameEnd;

  @NonNull
  public final TextView tvRoomNameStart;

  @NonNull
  public final TextView tvScheduleTime;

  private FragmentSharePartySnapchatBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvIndicator, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivLiveNow, @NonNull ConstraintLayout layoutRoomName,
      @NonNull LinearLayout layoutShareLink, @NonNull LinearLayout layoutSharePosts,
      @NonNull LinearLayout layoutShareSms, @NonNull LinearLayout layoutShareSnap,
      @NonNull LinearLayout layoutShareStories, @NonNull TextView tvRoomName,
      @NonNull TextView tvRoomNameEnd, @NonNull TextView tvRoomNameStart,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.hsvIndicator = hsvIndicator;
    this.ivAvatar = ivAvatar;
    this.ivLiveNow = ivLiveNow;
    this.layoutRoomName = layoutRoomName;
    this.layoutShareLink = layoutShareLink;
    this.layoutSharePosts = layoutSharePosts;
    this.layoutShareSms = layoutShareSms;
    this.layoutShareSnap = layoutShareSnap;
    this.layoutShareStories = layoutShareStories;
    this.tvRoomName = tvRoomName;
    this.tvRoomNameEnd = tvRoomNameEnd;
    this.tvRoomNameStart = tvRoomNameStart;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePartySnapchatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes of the XML root produce no LayoutParams, and the
    // returned view is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePartySnapchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated view, not parent, which is
    // what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_share_party_snapchat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag needs a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePartySnapchatBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the missing view's id here for the error
    // message.
    int id;
    missingId: {
      id = R.id.hsv_indicator;
      // findChildViewById skips rootView itself and searches its descendants, so an id set only on
      // the outer view would count as missing.
      HorizontalScrollView hsvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hsvIndicator == null) {
        break missingId;
      }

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

      id = R.id.layout_room_name;
      ConstraintLayout layoutRoomName = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomName == null) {
        break missingId;
      }

      // The five LinearLayout lookups follow declaration order. If layout_share_sms and
      // layout_share_snap were both absent, the exception names layout_share_sms.
      id = R.id.layout_share_link;
      LinearLayout layoutShareLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareLink == null) {
        break missingId;
      }

      id = R.id.layout_share_posts;
      LinearLayout layoutSharePosts = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharePosts == null) {
        break missingId;
      }

      id = R.id.layout_share_sms;
      LinearLayout layoutShareSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSms == null) {
        break missingId;
      }

      id = R.id.layout_share_snap;
      LinearLayout layoutShareSnap = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSnap == null) {
        break missingId;
      }

      id = R.id.layout_share_stories;
      LinearLayout layoutShareStories = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareStories == null) {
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

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups broke out. The cast throws
      // ClassCastException if the outer view is not a ConstraintLayout.
      return new FragmentSharePartySnapchatBinding((ConstraintLayout) rootView, hsvIndicator,
          ivAvatar, ivLiveNow, layoutRoomName, layoutShareLink, layoutSharePosts, layoutShareSms,
          layoutShareSnap, layoutShareStories, tvRoomName, tvRoomNameEnd, tvRoomNameStart,
          tvScheduleTime);
    }
    // Converts the recorded int id into a package:type/entry name, so the message reads, for
    // example, ...id/tv_room_name_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
