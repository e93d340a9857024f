/*
 * Holds typed references to the eight child views of the item_party_event_info_content layout,
 * whose root is a ConstraintLayout. Both inflate overloads inflate that layout and pass its root
 * to bind, and a caller with an already inflated root can call bind directly. bind looks up each
 * child by id in a fixed order and calls the constructor only after all eight are found. Otherwise
 * it throws, so a returned binding never holds a null view.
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

public final class ItemPartyEventInfoContentBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivFollowingPoint;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvScheduleDay;

  @NonNull
  public final TextView tvScheduleTime;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ItemPartyEventInfoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBell, @NonNull ImageView ivFollowingPoint, @NonNull TextView tvCategory,
      @NonNull TextView tvEventName, @NonNull TextView tvFollowingCount,
      @NonNull TextView tvMemberCount, @NonNull TextView tvScheduleDay,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.ivFollowingPoint = ivFollowingPoint;
    this.tvCategory = tvCategory;
    this.tvEventName = tvEventName;
    this.tvFollowingCount = tvFollowingCount;
    this.tvMemberCount = tvMemberCount;
    this.tvScheduleDay = tvScheduleDay;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyEventInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyEventInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below, so bind receives the layout's own root
    // rather than the parent. When attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_party_event_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyEventInfoContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and the first null ends the block. For example, if
      // iv_bell and iv_following_point are found but tv_category is not, id still holds
      // tv_category when the break happens, and the exception names it without the remaining five
      // being searched.
      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.iv_following_point;
      ImageView ivFollowingPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingPoint == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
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

      id = R.id.tv_schedule_day;
      TextView tvScheduleDay = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDay == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemPartyEventInfoContentBinding((ConstraintLayout) rootView, ivBell,
          ivFollowingPoint, tvCategory, tvEventName, tvFollowingCount, tvMemberCount, tvScheduleDay,
          tvScheduleTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
