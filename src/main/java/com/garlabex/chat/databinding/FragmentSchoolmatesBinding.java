/*
 * Binds the fragment_schoolmates layout, whose root is a RelativeLayout. It holds an action bar,
 * an invite area, a list, a copy label, an empty-state label and an invite counter. inflate
 * creates the tree and delegates to bind, which resolves all seven children by ID in a fixed order
 * and keeps them in one immutable holder. Only the static methods create instances. The first
 * child that cannot be found aborts binding with a NullPointerException carrying its resource
 * name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentSchoolmatesBinding implements ViewBinding {
  /**
   * Returned by getRoot(). The seven public fields are views somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final LinearLayout layoutInvite;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvInviteCount;

  private FragmentSchoolmatesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnInvite, @NonNull CommonActionBar commonActionbar,
      @NonNull LinearLayout layoutInvite, @NonNull RecyclerView recycleview,
      @NonNull TextView tvCopy, @NonNull TextView tvEmpty, @NonNull TextView tvInviteCount) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.commonActionbar = commonActionbar;
    this.layoutInvite = layoutInvite;
    this.recycleview = recycleview;
    this.tvCopy = tvCopy;
    this.tvEmpty = tvEmpty;
    this.tvInviteCount = tvInviteCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolmatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolmatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout's root even when a parent is
    // given; the parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_schoolmates, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolmatesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from btn_invite to tv_invite_count, and id is set before each one. If
    // common_actionbar and recycleview are both missing, the exception names common_actionbar.
    missingId: {
      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      // The generic lookup casts to CommonActionBar on assignment, so a view of another class
      // under this ID throws ClassCastException instead of breaking out.
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.layout_invite;
      LinearLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_invite_count;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the inflated root to be a
      // RelativeLayout.
      return new FragmentSchoolmatesBinding((RelativeLayout) rootView, btnInvite, commonActionbar,
          layoutInvite, recycleview, tvCopy, tvEmpty, tvInviteCount);
    }
    // getResourceName can itself throw if id does not resolve in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
