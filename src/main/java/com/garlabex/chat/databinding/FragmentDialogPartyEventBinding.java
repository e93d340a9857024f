/*
 * Turns the fragment_dialog_party_event layout into one object whose fields point at its root
 * ConstraintLayout and eighteen child views, so callers read views as fields instead of looking
 * them up by id. Both inflate overloads build the view tree and hand it to bind. bind resolves
 * every id under the root and calls the private constructor only when all of them are found. A
 * single missing id stops the lookups and raises a NullPointerException naming that id, so a
 * caller gets either a fully populated binding or none.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;

public final class FragmentDialogPartyEventBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoLive;

  @NonNull
  public final TextView btnInviteFriends;

  @NonNull
  public final LinearLayout btnJoinNow;

  @NonNull
  public final LottieAnimationView icWave;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFollowingPoint;

  @NonNull
  public final ImageView ivModerationFail;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final ImageView tooltipBell;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMembersName;

  @NonNull
  public final TextView tvScheduleDay;

  @NonNull
  public final TextView tvScheduleTime;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * views as given and does no checks of its own, so each field is non-null for the life of the
   * binding.
   */
  private FragmentDialogPartyEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoLive, @NonNull TextView btnInviteFriends,
      @NonNull LinearLayout btnJoinNow, @NonNull LottieAnimationView icWave,
      @NonNull ImageView ivBell, @NonNull ImageView ivEdit, @NonNull ImageView ivFollowingPoint,
      @NonNull ImageView ivModerationFail, @NonNull LinearLayout layoutCategory,
      @NonNull RecyclerView rvMembers, @NonNull ImageView tooltipBell, @NonNull TextView tvCategory,
      @NonNull TextView tvEventName, @NonNull TextView tvFollowingCount,
      @NonNull TextView tvMemberCount, @NonNull TextView tvMembersName,
      @NonNull TextView tvScheduleDay, @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.btnGoLive = btnGoLive;
    this.btnInviteFriends = btnInviteFriends;
    this.btnJoinNow = btnJoinNow;
    this.icWave = icWave;
    this.ivBell = ivBell;
    this.ivEdit = ivEdit;
    this.ivFollowingPoint = ivFollowingPoint;
    this.ivModerationFail = ivModerationFail;
    this.layoutCategory = layoutCategory;
    this.rvMembers = rvMembers;
    this.tooltipBell = tooltipBell;
    this.tvCategory = tvCategory;
    this.tvEventName = tvEventName;
    this.tvFollowingCount = tvFollowingCount;
    this.tvMemberCount = tvMemberCount;
    this.tvMembersName = tvMembersName;
    this.tvScheduleDay = tvScheduleDay;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, already narrowed to ConstraintLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentDialogPartyEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout root's own layout parameters are not resolved against any
    // container and nothing is attached; the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPartyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so layout parameters can be built, and always passes false, because
    // inflating with attach set to true returns the parent rather than the layout root, which bind
    // could not use.
    View root = inflater.inflate(R.layout.fragment_dialog_party_event, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so when attachToParent is true the view is
    // already inside parent if an exception leaves this method.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPartyEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the identifier of the lookup in progress; breaking out of this labelled
    // block leaves it on the view that was not found, which the code after the block reports.
    missingId: {
      id = R.id.btn_go_live;
      // Each lookup searches beneath rootView for the id and yields null if no view has it; id is
      // assigned before the lookup so that a failure reports the right name.
      TextView btnGoLive = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.btn_invite_friends;
      TextView btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap: if btn_go_live and
      // btn_invite_friends resolve but btn_join_now does not, id is left at btn_join_now and the
      // later views are never searched.
      id = R.id.btn_join_now;
      LinearLayout btnJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinNow == null) {
        break missingId;
      }

      id = R.id.ic_wave;
      LottieAnimationView icWave = ViewBindings.findChildViewById(rootView, id);
      if (icWave == null) {
        break missingId;
      }

      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tooltip_bell;
      ImageView tooltipBell = ViewBindings.findChildViewById(rootView, id);
      if (tooltipBell == null) {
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

      id = R.id.tv_members_name;
      TextView tvMembersName = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersName == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentDialogPartyEventBinding((ConstraintLayout) rootView, btnGoLive,
          btnInviteFriends, btnJoinNow, icWave, ivBell, ivEdit, ivFollowingPoint, ivModerationFail,
          layoutCategory, rvMembers, tooltipBell, tvCategory, tvEventName, tvFollowingCount,
          tvMemberCount, tvMembersName, tvScheduleDay, tvScheduleTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message; only the
    // first missing view is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
