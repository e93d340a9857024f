/*
 * Binds the premium_fragment_intro_offer layout, a ScrollView tree, to eight typed children. Six
 * of them are TextViews, one is an ImageView and btn_continue is a TextView. The inflate overloads
 * create the tree and call bind, which resolves each id in order and builds the binding only if
 * all are found; otherwise it throws with the first missing id. bind checks only presence and
 * class, so any text on these views is set by whoever holds the binding.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class PremiumFragmentIntroOfferBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ScrollView, matching the cast made in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed TextView, so any TextView, a Button subclass included, satisfies the btn_continue
   * lookup.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNormallyPrice;

  @NonNull
  public final TextView tvOfferEndsTime;

  @NonNull
  public final TextView tvOnlyPrice;

  @NonNull
  public final TextView tvPremiumTitle;

  @NonNull
  public final TextView tvRenewDesc;

  private PremiumFragmentIntroOfferBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnContinue, @NonNull ImageView ivX, @NonNull TextView tvDesc,
      @NonNull TextView tvNormallyPrice, @NonNull TextView tvOfferEndsTime,
      @NonNull TextView tvOnlyPrice, @NonNull TextView tvPremiumTitle,
      @NonNull TextView tvRenewDesc) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivX = ivX;
    this.tvDesc = tvDesc;
    this.tvNormallyPrice = tvNormallyPrice;
    this.tvOfferEndsTime = tvOfferEndsTime;
    this.tvOnlyPrice = tvOnlyPrice;
    this.tvPremiumTitle = tvPremiumTitle;
    this.tvRenewDesc = tvRenewDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFragmentIntroOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFragmentIntroOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies the root's layout params and attaching is
    // done separately.
    View root = inflater.inflate(R.layout.premium_fragment_intro_offer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the root is attached before bind, so
      // it remains attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFragmentIntroOfferBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups follow field order: if tv_offer_ends_time and tv_renew_desc are both absent, the
      // message names tv_offer_ends_time.
      id = R.id.btn_continue;
      // The lookup result is cast on assignment, so a non-TextView under this id throws
      // ClassCastException rather than counting as missing.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_normally_price;
      TextView tvNormallyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormallyPrice == null) {
        break missingId;
      }

      id = R.id.tv_offer_ends_time;
      TextView tvOfferEndsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferEndsTime == null) {
        break missingId;
      }

      id = R.id.tv_only_price;
      TextView tvOnlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_premium_title;
      TextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tv_renew_desc;
      TextView tvRenewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDesc == null) {
        break missingId;
      }

      // Reached only when all eight views were found; rootView must itself be a ScrollView for
      // this cast.
      return new PremiumFragmentIntroOfferBinding((ScrollView) rootView, btnContinue, ivX, tvDesc,
          tvNormallyPrice, tvOfferEndsTime, tvOnlyPrice, tvPremiumTitle, tvRenewDesc);
    }
    // Produces the full package:id/name string for the id that failed, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
