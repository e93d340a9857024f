/*
 * Binds the school party list layout: a RelativeLayout root with an invite button, two
 * LinearLayout panels, a member progress view, a RecyclerView, a SwipeRefreshLayout, a nested
 * RelativeLayout and four text views. Both inflate overloads end in bind, which checks eleven
 * child IDs one after another and builds the binding only when all are found. The fields are
 * final, so one binding stays tied to the tree it was built from.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentSchoolPartyListBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final LinearLayout layoutEmptyStatus;

  @NonNull
  public final LinearLayout layoutSchoolInactive;

  /**
   * Typed as plain View, so a view of any class carrying the member_percent ID satisfies the
   * lookup. Only its presence is checked.
   */
  @NonNull
  public final View memberPercent;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final RelativeLayout schoolMaskingGetStart;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvMemberProgress;

  @NonNull
  public final TextView tvSchoolName;

  private FragmentSchoolPartyListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnInvite, @NonNull LinearLayout layoutEmptyStatus,
      @NonNull LinearLayout layoutSchoolInactive, @NonNull View memberPercent,
      @NonNull RecyclerView recycleview, @NonNull RelativeLayout schoolMaskingGetStart,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvErrorTip, @NonNull TextView tvMemberProgress,
      @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.layoutEmptyStatus = layoutEmptyStatus;
    this.layoutSchoolInactive = layoutSchoolInactive;
    this.memberPercent = memberPercent;
    this.recycleview = recycleview;
    this.schoolMaskingGetStart = schoolMaskingGetStart;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDesc = tvDesc;
    this.tvErrorTip = tvErrorTip;
    this.tvMemberProgress = tvMemberProgress;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachment off. The next lines add the root by hand when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_school_party_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolPartyListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Eleven lookups run in field order, and the first null ends the block. If tv_desc and
    // tv_school_name were both missing, the first seven lookups succeed and the exception names
    // tv_desc because it comes earlier.
    missingId: {
      id = R.id.btn_invite;
      // findChildViewById searches the subtree below rootView, so a view nested at any depth
      // matches, not only direct children.
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.layout_empty_status;
      LinearLayout layoutEmptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyStatus == null) {
        break missingId;
      }

      id = R.id.layout_school_inactive;
      LinearLayout layoutSchoolInactive = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchoolInactive == null) {
        break missingId;
      }

      id = R.id.member_percent;
      View memberPercent = ViewBindings.findChildViewById(rootView, id);
      if (memberPercent == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.school_masking_get_start;
      RelativeLayout schoolMaskingGetStart = ViewBindings.findChildViewById(rootView, id);
      if (schoolMaskingGetStart == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_member_progress;
      TextView tvMemberProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberProgress == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups pass. The cast fails unless the layout root is a
      // RelativeLayout.
      return new FragmentSchoolPartyListBinding((RelativeLayout) rootView, btnInvite,
          layoutEmptyStatus, layoutSchoolInactive, memberPercent, recycleview,
          schoolMaskingGetStart, swipeRefreshLayout, tvDesc, tvErrorTip, tvMemberProgress,
          tvSchoolName);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
