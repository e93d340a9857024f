/*
 * Binds the who-liked-me screen under a ConstraintLayout root. It holds an action bar, a
 * RecyclerView list, description and empty-state texts, the premium and start-swiping buttons, the
 * go-premium container, the premium intro offer layout and the turbo likes layout. inflate creates
 * the tree and passes it to bind. bind resolves all nine children in a fixed order and only then
 * calls the private constructor, so every field of a returned binding refers to a view that was
 * found. Any absent child stops binding with an exception that names it.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.amour.view.TurboLikesLayout;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.premium.IntroOfferLayout2;
import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.common.ui.DrawableCenterTextView;

public final class WhoLikedMeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableCenterTextView btnGoPremium;

  @NonNull
  public final DrawableCenterTextView btnStartSwiping;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final LinearLayout layoutGoPremium;

  /**
   * Typed as the IntroOfferLayout2 view class. The view under layout_my_premium_intro must be of
   * that class or a subclass, or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final IntroOfferLayout2 layoutMyPremiumIntro;

  @NonNull
  public final RecyclerView list;

  /**
   * Its id is camel-case turboLayout, unlike the snake-case ids of the other children, and the
   * lookup uses R.id.turboLayout as written.
   */
  @NonNull
  public final TurboLikesLayout turboLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmptyTip;

  private WhoLikedMeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCenterTextView btnGoPremium,
      @NonNull DrawableCenterTextView btnStartSwiping, @NonNull CommonActionBar commonActionbar,
      @NonNull LinearLayout layoutGoPremium, @NonNull IntroOfferLayout2 layoutMyPremiumIntro,
      @NonNull RecyclerView list, @NonNull TurboLikesLayout turboLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.btnGoPremium = btnGoPremium;
    this.btnStartSwiping = btnStartSwiping;
    this.commonActionbar = commonActionbar;
    this.layoutGoPremium = layoutGoPremium;
    this.layoutMyPremiumIntro = layoutMyPremiumIntro;
    this.list = list;
    this.turboLayout = turboLayout;
    this.tvDesc = tvDesc;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhoLikedMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhoLikedMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only if asked, so the returned root is always this
    // layout's ConstraintLayout and never the parent.
    View root = inflater.inflate(R.layout.who_liked_me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhoLikedMeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order btn_go_premium, btn_start_swiping, common_actionbar,
    // layout_go_premium, layout_my_premium_intro, list, turboLayout, tv_desc, tv_empty_tip. If
    // both list and tv_desc were missing, only list is reported, because the block exits at the
    // first null.
    missingId: {
      id = R.id.btn_go_premium;
      DrawableCenterTextView btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.btn_start_swiping;
      DrawableCenterTextView btnStartSwiping = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSwiping == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.layout_go_premium;
      LinearLayout layoutGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoPremium == null) {
        break missingId;
      }

      id = R.id.layout_my_premium_intro;
      IntroOfferLayout2 layoutMyPremiumIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPremiumIntro == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.turboLayout;
      TurboLikesLayout turboLayout = ViewBindings.findChildViewById(rootView, id);
      if (turboLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new WhoLikedMeFragmentBinding((ConstraintLayout) rootView, btnGoPremium,
          btnStartSwiping, commonActionbar, layoutGoPremium, layoutMyPremiumIntro, list,
          turboLayout, tvDesc, tvEmptyTip);
    }
    // Reached only through a break. id still holds the id of the failed lookup, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
