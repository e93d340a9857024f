/*
 * Binds the fragment_party_youtube_trending layout, whose root is a LinearLayout, to five typed
 * children, including a CommonActionBar, an EditText, a RecyclerView and a SwipeRefreshLayout. The
 * inflate overloads create the tree, optionally under a parent, and pass its root to bind. bind
 * resolves every child by id before constructing anything. If a child cannot be found, bind stops
 * at that first gap and throws a NullPointerException with its resource name, so a partly bound
 * object never exists.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentPartyYoutubeTrendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final RelativeLayout layoutSearchBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPartyYoutubeTrendingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etSearchBar,
      @NonNull RelativeLayout layoutSearchBar, @NonNull RecyclerView recycleView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etSearchBar = etSearchBar;
    this.layoutSearchBar = layoutSearchBar;
    this.recycleView = recycleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyYoutubeTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyYoutubeTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is this layout's root rather than the parent, which
    // bind requires. Supplying the parent still gives the root suitable layout params.
    View root = inflater.inflate(R.layout.fragment_party_youtube_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyYoutubeTrendingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // common_actionbar is checked first, so if it is missing, the report names it no matter what
      // else is absent.
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_search_bar;
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      RelativeLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Checked last: if only this view is missing, the message names swipe_refresh_layout after
      // four successful lookups.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found. A mistyped
      // root therefore throws ClassCastException instead of a missing-view error.
      return new FragmentPartyYoutubeTrendingBinding((LinearLayout) rootView, commonActionbar,
          etSearchBar, layoutSearchBar, recycleView, swipeRefreshLayout);
    }
    // Uses the id left by the failed lookup to build a readable name such as
    // package:id/swipe_refresh_layout for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
