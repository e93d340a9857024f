/*
 * Binds the premium_fragment_e layout, a tree rooted in a ScrollView, to eight typed child views.
 * The two inflate overloads produce the tree and hand it to bind. bind resolves the ids one by one
 * and constructs the binding only if every child is found, throwing with the first absent id
 * otherwise. Here btn_continue must be a Button, so changing that element to a plain TextView in
 * the layout makes bind fail.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class PremiumFragmentEBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a ScrollView, which is why bind casts the root to that
   * class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as Button, so bind casts the btn_continue view to Button; a plain TextView under that
   * id throws ClassCastException.
   */
  @NonNull
  public final Button btnContinue;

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

  private PremiumFragmentEBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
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
  public static PremiumFragmentEBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFragmentEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only determines the root's layout params.
    View root = inflater.inflate(R.layout.premium_fragment_e, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; adding happens before bind, so a bind
      // failure leaves the root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFragmentEBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Order matters for the message: with both iv_x and tv_desc missing, the exception reports
      // iv_x.
      id = R.id.btn_continue;
      // The generic lookup casts on assignment, so a wrong view class here throws
      // ClassCastException instead of being treated as missing.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when none of the eight lookups returned null; rootView must itself be a
      // ScrollView for this cast.
      return new PremiumFragmentEBinding((ScrollView) rootView, btnContinue, ivX, layoutIndicators,
          layoutSubs, rvMemberships, tvDesc, tvPremiumTitle, viewpager);
    }
    // Turns the numeric id into a readable resource name, such as com.garlabex.chat:id/iv_x, for
    // the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
