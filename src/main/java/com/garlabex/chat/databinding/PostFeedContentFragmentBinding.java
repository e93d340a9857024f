/*
 * Binds post_feed_content_fragment, a RelativeLayout root holding a TextView, an
 * ExoPlayerRecyclerView and a SwipeRefreshLayout. inflate builds the view and always passes it to
 * bind. bind looks up the three children in order no_follow_tip, rv_post_feed,
 * swipe_refresh_layout and throws on the first one missing. The root is exposed both through
 * getRoot and as rootLayout.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.feed.ui.ExoPlayerRecyclerView;

public final class PostFeedContentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noFollowTip;

  /**
   * The same instance as rootView, obtained in bind by a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ExoPlayerRecyclerView rvPostFeed;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PostFeedContentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noFollowTip, @NonNull RelativeLayout rootLayout,
      @NonNull ExoPlayerRecyclerView rvPostFeed,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noFollowTip = noFollowTip;
    this.rootLayout = rootLayout;
    this.rvPostFeed = rvPostFeed;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFeedContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostFeedContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than parent, so bind receives the view it
    // casts; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.post_feed_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFeedContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_follow_tip;
      TextView noFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (noFollowTip == null) {
        break missingId;
      }

      // Taken by cast because the child search does not test the root itself. Because the cast
      // sits before the rv_post_feed check, a root that is not a RelativeLayout throws
      // ClassCastException even when later children are also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rv_post_feed;
      ExoPlayerRecyclerView rvPostFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvPostFeed == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new PostFeedContentFragmentBinding((RelativeLayout) rootView, noFollowTip, rootLayout,
          rvPostFeed, swipeRefreshLayout);
    }
    // Example: if rv_post_feed is absent, no_follow_tip has already been found and id holds
    // R.id.rv_post_feed. swipe_refresh_layout is never searched, and the message names
    // rv_post_feed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
