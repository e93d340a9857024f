/*
 * Binds the fragment_lucky_draw_history layout: under a LinearLayout root it finds an action bar,
 * a no_content_tip TextView and a RecyclerView, all three required. bind does the lookups in that
 * order and throws a NullPointerException naming the first missing id. The inflate overloads
 * create the tree and pass its root to bind. Both the tip and the list are present in every
 * binding, so showing one or the other is up to the caller.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentLuckyDrawHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final TextView noContentTip;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentLuckyDrawHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull TextView noContentTip,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.noContentTip = noContentTip;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuckyDrawHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached anywhere, and its root-level layout_
    // attributes have no parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckyDrawHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lucky_draw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyDrawHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: a layout lacking recycle_view passes the first two checks and breaks with id set to
    // R.id.recycle_view, so the thrown message ends in id/recycle_view.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.no_content_tip;
      TextView noContentTip = ViewBindings.findChildViewById(rootView, id);
      if (noContentTip == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new FragmentLuckyDrawHistoryBinding((LinearLayout) rootView, commonActionbar,
          noContentTip, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
