/*
 * Gives typed, non-null access to the required children of the gems_paywall_fragment layout, whose
 * root is a RelativeLayout. Either inflate overload builds the tree and passes its root to bind.
 * bind looks up each child by id in a fixed order and throws on the first absent one, using that
 * id's resource name. Otherwise it hands all the references to the private constructor. The fields
 * are final, so a binding keeps pointing at the same views for its lifetime.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garlabex.chat.R;

/**
 * getRoot returns a RelativeLayout here rather than a LinearLayout, matching the cast that bind
 * applies to the root.
 */
public final class GemsPaywallFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout layoutIndicators;

  @NonNull
  public final LinearLayout layoutSubs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMemberships;

  @NonNull
  public final TextView tvFirstPurchaseTip;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvMyGems;

  @NonNull
  public final ViewPager viewpager;

  private GemsPaywallFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnContinue, @NonNull ImageView ivX,
      @NonNull LinearLayout layoutIndicators, @NonNull LinearLayout layoutSubs,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvMemberships,
      @NonNull TextView tvFirstPurchaseTip, @NonNull TextView tvItemPrice,
      @NonNull TextView tvMyGems, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivX = ivX;
    this.layoutIndicators = layoutIndicators;
    this.layoutSubs = layoutSubs;
    this.progressBar = progressBar;
    this.rvMemberships = rvMemberships;
    this.tvFirstPurchaseTip = tvFirstPurchaseTip;
    this.tvItemPrice = tvItemPrice;
    this.tvMyGems = tvMyGems;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemsPaywallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the tree comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemsPaywallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the root
    // manually below, so the binding's root is the inflated view and not the parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gems_paywall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemsPaywallFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it holds the id that failed; for instance,
    // with btn_continue and iv_x present but layout_indicators absent, the third check breaks and
    // the message names layout_indicators.
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_x;
      // Each result is cast to the declared local type, so a view with this id but of another
      // class throws ClassCastException here rather than producing null.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_memberships;
      RecyclerView rvMemberships = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberships == null) {
        break missingId;
      }

      id = R.id.tv_first_purchase_tip;
      TextView tvFirstPurchaseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPurchaseTip == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_my_gems;
      TextView tvMyGems = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGems == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The ViewPager is only found here; bind gives it no adapter, so pages appear only after the
      // caller sets one.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child has been found; a root of any
      // other type throws ClassCastException here.
      return new GemsPaywallFragmentBinding((RelativeLayout) rootView, btnContinue, ivX,
          layoutIndicators, layoutSubs, progressBar, rvMemberships, tvFirstPurchaseTip, tvItemPrice,
          tvMyGems, viewpager);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull result, so no partial binding
    // is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
