/*
 * Binds the pending school invites layout: a LinearLayout with a CommonActionBar and a
 * RecyclerView. The two inflate overloads build the tree and pass it to bind, which finds both
 * children by ID before calling the private constructor.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentSchoolInvitePendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final RecyclerView rvPendingInvites;

  private FragmentSchoolInvitePendingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull RecyclerView rvPendingInvites) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.rvPendingInvites = rvPendingInvites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolInvitePendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInvitePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the view is added by hand, so
    // parent cannot be null then.
    View root = inflater.inflate(R.layout.fragment_school_invite_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInvitePendingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The action bar is checked first, so if both children are missing the exception names
    // common_actionbar rather than rv_pending_invites.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.rv_pending_invites;
      RecyclerView rvPendingInvites = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingInvites == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentSchoolInvitePendingBinding((LinearLayout) rootView, commonActionbar,
          rvPendingInvites);
    }
    // Converts the stored ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
