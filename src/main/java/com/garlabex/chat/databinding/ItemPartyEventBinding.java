/*
 * Gives typed access to the twelve child views of the item_party_event layout, whose root is a
 * LinearLayout. It includes icons, a Lottie animation view, a title container and seven text
 * fields. Callers go through inflate, which builds the tree and calls bind, or call bind on a tree
 * they already have. bind searches for each child in a fixed order and stops at the first one
 * absent, throwing with that view's resource name. The private constructor only stores references,
 * so every public field of a returned binding is set.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;

public final class ItemPartyEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivFollowingPoint;

  @NonNull
  public final ImageView ivModerationFail;

  /**
   * A LottieAnimationView rather than a plain ImageView; the layout must declare that type at
   * iv_wave or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivWave;

  /**
   * Only the container is bound; views inside it that carry no ID of their own have no field here.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEventClassify;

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

  private ItemPartyEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBell,
      @NonNull ImageView ivFollowingPoint, @NonNull ImageView ivModerationFail,
      @NonNull LottieAnimationView ivWave, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView tvCategory, @NonNull TextView tvEventClassify,
      @NonNull TextView tvEventName, @NonNull TextView tvFollowingCount,
      @NonNull TextView tvMemberCount, @NonNull TextView tvScheduleDay,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.ivFollowingPoint = ivFollowingPoint;
    this.ivModerationFail = ivModerationFail;
    this.ivWave = ivWave;
    this.layoutTitle = layoutTitle;
    this.tvCategory = tvCategory;
    this.tvEventClassify = tvEventClassify;
    this.tvEventName = tvEventName;
    this.tvFollowingCount = tvFollowingCount;
    this.tvMemberCount = tvMemberCount;
    this.tvScheduleDay = tvScheduleDay;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false; parent only shapes layout parameters, and attaching is
    // done below by addView. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_party_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyEventBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned before each of the twelve lookups, so after a break it holds exactly the ID
    // that failed.
    missingId: {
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

      id = R.id.iv_moderation_fail;
      ImageView ivModerationFail = ViewBindings.findChildViewById(rootView, id);
      if (ivModerationFail == null) {
        break missingId;
      }

      // The returned view is assigned to a LottieAnimationView variable, so a view of another type
      // at this ID throws ClassCastException rather than taking the missing-view path.
      id = R.id.iv_wave;
      LottieAnimationView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      // For example, if the first four lookups succeed and layout_title is absent, id is
      // R.id.layout_title and the error names layout_title; the later eight views are never
      // searched.
      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_event_classify;
      TextView tvEventClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvEventClassify == null) {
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

      // Last lookup. Passing it means all twelve children were found.
      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root
      // type.
      return new ItemPartyEventBinding((LinearLayout) rootView, ivBell, ivFollowingPoint,
          ivModerationFail, ivWave, layoutTitle, tvCategory, tvEventClassify, tvEventName,
          tvFollowingCount, tvMemberCount, tvScheduleDay, tvScheduleTime);
    }
    // Runs only after a break. getResourceName gives a name of the form package:id/entry, which is
    // appended to the message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
