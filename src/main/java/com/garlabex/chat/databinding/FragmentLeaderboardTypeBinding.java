/*
 * Binds the fragment_leaderboard_type layout: a LinearLayout root holding two ImageViews (iv_back,
 * iv_help), a FitSystemConstrainLayout, a TabLayout and a ViewPager2. Both inflate overloads
 * funnel into bind, which resolves the five children in a fixed order and throws on the first
 * absent one. A binding therefore exists only when all five were found. The private constructor
 * only stores what bind found in final public fields.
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

public final class FragmentLeaderboardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  /**
   * findChildViewById is generic, so a view of another class under ry_indicator fails with a
   * ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final FitSystemConstrainLayout ryIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentLeaderboardTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull FitSystemConstrainLayout ryIndicator,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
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
  public static FragmentLeaderboardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the return value of inflate equal to
    // the layout root. Passing the parent still gives the root layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_leaderboard_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Search order is iv_back, iv_help, ry_indicator, tabLayout, viewpager2. For example, with
    // iv_help and viewpager2 both absent, the error names iv_help only.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ry_indicator;
      FitSystemConstrainLayout ryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ryIndicator == null) {
        break missingId;
      }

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

      return new FragmentLeaderboardTypeBinding((LinearLayout) rootView, ivBack, ivHelp, ryIndicator,
          tabLayout, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
