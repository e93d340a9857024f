/*
 * Wraps the fragment_discover_party_list layout, whose root is a RelativeLayout, and exposes five
 * of its child views as final fields. inflate builds the tree and defers to bind, which looks up
 * each id under the root in turn and constructs the binding only if every one is found. Otherwise
 * bind throws a NullPointerException naming the first missing id.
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
import com.garlabex.chat.ui.recommend.RecommendUserWidgetView;

public final class FragmentDiscoverPartyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmptyStatus;

  /**
   * Typed as RecommendUserWidgetView, so the view with this id must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final RecommendUserWidgetView recommendUserListView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvErrorTip;

  private FragmentDiscoverPartyListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEmptyStatus,
      @NonNull RecommendUserWidgetView recommendUserListView, @NonNull RecyclerView recycleview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.layoutEmptyStatus = layoutEmptyStatus;
    this.recommendUserListView = recommendUserListView;
    this.recycleview = recycleview;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that gets no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the call returns the inflated RelativeLayout itself;
    // attachToParent is honoured by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover_party_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverPartyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup, break skips the constructor and id still names the missing view; if
    // recommend_user_list_view is absent, layout_empty_status has already been found, recycleview
    // is never searched, and the message names recommend_user_list_view.
    missingId: {
      id = R.id.layout_empty_status;
      LinearLayout layoutEmptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyStatus == null) {
        break missingId;
      }

      id = R.id.recommend_user_list_view;
      RecommendUserWidgetView recommendUserListView = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserListView == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // Only reached once all five views are non-null; the cast fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentDiscoverPartyListBinding((RelativeLayout) rootView, layoutEmptyStatus,
          recommendUserListView, recycleview, swipeRefreshLayout, tvErrorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
