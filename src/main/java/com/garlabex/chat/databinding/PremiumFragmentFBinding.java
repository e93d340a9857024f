/*
 * Binds the premium_fragment_f layout, rooted in a ScrollView, to eight typed child fields. Each
 * inflate overload builds the view tree and passes it to bind. bind looks up each id in a fixed
 * sequence and creates the binding only when all eight are found, otherwise throwing with the
 * first missing id. The btn_continue element has to be a Button for the lookup to succeed.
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

public final class PremiumFragmentFBinding implements ViewBinding {
  /**
   * Stored privately and handed out by getRoot as a ScrollView, so the layout's outermost element
   * must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed Button, so the view under btn_continue is cast to Button and must be one or a subclass.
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

  private PremiumFragmentFBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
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
  public static PremiumFragmentFBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFragmentFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a supplied parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.premium_fragment_f, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true needs a non-null parent; the root is added before bind,
      // so it is not removed if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFragmentFBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The first failed check wins: if btn_continue and rv_memberships are both missing, only
      // btn_continue is reported.
      id = R.id.btn_continue;
      // A view of another class under this id is rejected by a ClassCastException at this
      // assignment, not by the null check.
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

      // Runs after all eight children resolve; the cast needs rootView itself to be a ScrollView.
      return new PremiumFragmentFBinding((ScrollView) rootView, btnContinue, ivX, layoutIndicators,
          layoutSubs, rvMemberships, tvDesc, tvPremiumTitle, viewpager);
    }
    // Maps the failing id to its full resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
