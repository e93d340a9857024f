/*
 * Gives typed access to the views of the item_party_school_info layout: a nested ConstraintLayout,
 * three text views and a plain View under a RelativeLayout root. inflate builds the tree and
 * passes the root to bind. bind looks up the five ids in a fixed order and throws
 * NullPointerException naming the first one absent, so a caller never receives a partly filled
 * binding.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemPartySchoolInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layoutSchool;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final View viewLine;

  private ItemPartySchoolInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layoutSchool, @NonNull TextView tvInviteCount,
      @NonNull TextView tvMemberCount, @NonNull TextView tvSchoolName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.layoutSchool = layoutSchool;
    this.tvInviteCount = tvInviteCount;
    this.tvMemberCount = tvMemberCount;
    this.tvSchoolName = tvSchoolName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartySchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartySchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root even when not attaching; with attachToParent true
    // it must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_party_school_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartySchoolInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_school;
      ConstraintLayout layoutSchool = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchool == null) {
        break missingId;
      }

      id = R.id.tv_invite_count;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as plain View, so a view of any class with id view_line satisfies this lookup; only
      // its absence fails.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, unlike layoutSchool, which is a
      // ConstraintLayout below it; a root of another class throws ClassCastException here.
      return new ItemPartySchoolInfoBinding((RelativeLayout) rootView, layoutSchool, tvInviteCount,
          tvMemberCount, tvSchoolName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
