/*
 * Binds the premium_fragment layout, whose root is a ScrollView, to eight typed child fields. Both
 * inflate overloads create the tree and delegate to bind. bind checks each child by id in field
 * order and builds the binding only when all are present; otherwise it throws, naming the first
 * missing id. The fields and getRoot share one view tree, so a caller inflates once and reads
 * every view from the returned object.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garlabex.chat.R;

public final class PremiumFragmentBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a ScrollView, so the layout's top element must be a
   * ScrollView for the cast in bind to succeed.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed TextView, so the btn_continue view may be any TextView, a Button subclass included.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout layoutIndicators;

  @NonNull
  public final LinearLayout layoutSubs;

  @NonNull
  public final RecyclerView rvMemberships;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPremiumTitle;

  @NonNull
  public final ViewPager viewpager;

  private PremiumFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView btnContinue,
      @NonNull ImageView ivX, @NonNull LinearLayout layoutIndicators,
      @NonNull LinearLayout layoutSubs, @NonNull RecyclerView rvMemberships,
      @NonNull TextView tvDesc, @NonNull TextView tvPremiumTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivX = ivX;
    this.layoutIndicators = layoutIndicators;
    this.layoutSubs = layoutSubs;
    this.rvMemberships = rvMemberships;
    this.tvDesc = tvDesc;
    this.tvPremiumTitle = tvPremiumTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.premium_fragment, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; the root is added before bind,
      // so it remains in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checks run in field order: with layout_subs and viewpager both absent, the exception names
      // layout_subs.
      id = R.id.btn_continue;
      // A view under this id that is not a TextView fails at this assignment with a
      // ClassCastException, before the null test.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_indicators;
      LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
        break missingId;
      }

      id = R.id.layout_subs;
      LinearLayout layoutSubs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubs == null) {
        break missingId;
      }

      id = R.id.rv_memberships;
      RecyclerView rvMemberships = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberships == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_premium_title;
      TextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeed; the cast requires rootView itself to be a
      // ScrollView.
      return new PremiumFragmentBinding((ScrollView) rootView, btnContinue, ivX, layoutIndicators,
          layoutSubs, rvMemberships, tvDesc, tvPremiumTitle, viewpager);
    }
    // Converts the failing id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
