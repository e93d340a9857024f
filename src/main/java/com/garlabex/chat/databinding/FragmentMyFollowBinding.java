/*
 * Binds the follow screen's back button, indicator bar, tab strip and ViewPager2 to typed fields.
 * Both inflate overloads build R.layout.fragment_my_follow and pass its root to bind. bind finds
 * each child by ID and returns a fully populated instance, or throws naming the first missing ID.
 * The tab strip and the pager are exposed as separate fields, and nothing in this class connects
 * them.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garlabex.chat.R;
import com.garlabex.common.ui.FitSystemConstrainLayout;

public final class FragmentMyFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not a child: bind sets this field to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FitSystemConstrainLayout ryIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentMyFollowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout rootLayout, @NonNull FitSystemConstrainLayout ryIndicator,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.ryIndicator = ryIndicator;
    this.tabLayout = tabLayout;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFollowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taking the root as rootLayout needs no lookup and leaves id unchanged. A root that is not
      // a LinearLayout throws ClassCastException here, before ry_indicator is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ry_indicator;
      FitSystemConstrainLayout ryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ryIndicator == null) {
        break missingId;
      }

      // This ID is camel-case, unlike the others, so a missing tab strip is reported as
      // id/tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root appears twice, once as the private
      // rootView and once as rootLayout.
      return new FragmentMyFollowBinding((LinearLayout) rootView, ivBack, rootLayout, ryIndicator,
          tabLayout, viewpager2);
    }
    // The name comes from the last ID assigned before the break. For example, if viewpager2 is
    // absent, it reads package:id/viewpager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
