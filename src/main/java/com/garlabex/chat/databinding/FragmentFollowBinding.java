/*
 * Binds the follow layout. It inflates R.layout.fragment_follow or wraps an existing tree, then
 * finds an action bar, a RecyclerView and a TextView by id under a RelativeLayout root. Instances
 * come only from bind, through either inflate overload or directly, so all three views are present
 * in every instance.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * Stored as found, with no adapter attached here.
   */
  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView tvEmpty;

  private FragmentFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull RecyclerView recycleview,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.recycleview = recycleview;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Requires a RelativeLayout at the top of the bound tree, or the cast throws
      // ClassCastException.
      return new FragmentFollowBinding((RelativeLayout) rootView, commonActionbar, recycleview,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
