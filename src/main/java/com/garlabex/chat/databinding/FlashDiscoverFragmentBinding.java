/*
 * Turns the flash_discover_fragment layout into one object with a typed reference to each of its
 * 39 views, held beside the RelativeLayout root. Both inflate overloads build the view tree and
 * then pass it to bind, and bind can also be called directly on a view tree that already exists.
 * bind looks up each required id in a fixed order and calls the private constructor only when
 * every lookup has found a view. If a lookup fails, it throws instead, naming the first id it
 * could not find. All references are final and are set once in the constructor, so they never
 * change for the life of the object.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.premium.IntroOfferLayout;
import com.garlabex.common.ui.DrawableCenterTextView;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot. Each
 * public field is a reference that has already been looked up and cast, so callers need no
 * findViewById calls or casts of their own.
 */
public final class FlashDiscoverFragmentBinding implements ViewBinding {
  /**
   * The view the whole layout was bound from. It is kept private and exposed only through getRoot,
   * which returns its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as a plain View, so only the methods of View itself are available on it without a cast.
   */
  @NonNull
  public final View badgeMyGems;

  @NonNull
  public final TextView btnGetStart;

  @NonNull
  public final DrawableCenterTextView btnNewParty;

  @NonNull
  public final ImageButton btnRandom;

  @NonNull
  public final TextView btnSchoolGetStarted;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final DrawableCenterTextView icEventEntry;

  @NonNull
  public final ImageView icLeaderboard;

  @NonNull
  public final View ivEventRedPoint;

  /**
   * Although the name starts with iv, this is an EmojiTextView, so it takes text-view calls rather
   * than image-view calls.
   */
  @NonNull
  public final EmojiTextView ivGem;

  @NonNull
  public final ImageView ivLmkText;

  @NonNull
  public final ImageView ivRandomTooltip;

  @NonNull
  public final ImageView ivRemainCountInfinite;

  @NonNull
  public final ImageView ivTipClaimFreeGems;

  @NonNull
  public final ImageView ivVoiceRemainCountInfinite;

  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  @NonNull
  public final LinearLayout layoutGem;

  @NonNull
  public final ConstraintLayout layoutInstantVoice;

  @NonNull
  public final LinearLayout layoutMasking;

  /**
   * A project-specific view type; bind only finds it by id and does no other setup on it.
   */
  @NonNull
  public final IntroOfferLayout layoutMyPremiumIntro;

  @NonNull
  public final LinearLayout layoutSchoolGetStarted;

  @NonNull
  public final ConstraintLayout layoutStartMatch;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  /**
   * This is a classic ViewPager, which takes a PagerAdapter. The two ViewPager2 fields below take
   * a RecyclerView.Adapter instead, so adapter code cannot be shared between them as is.
   */
  @NonNull
  public final ViewPager mainVpContainer;

  @NonNull
  public final RelativeLayout maskingGetStart;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TabLayout toolbarTab;

  @NonNull
  public final TextView tvGemCount;

  @NonNull
  public final TextView tvGetStartMessage;

  @NonNull
  public final TextView tvGetStartTitle;

  @NonNull
  public final TextView tvInstantMatchDesc;

  @NonNull
  public final TextView tvInstantVoiceDesc;

  @NonNull
  public final TextView tvInstantVoiceFreeQuote;

  @NonNull
  public final TextView tvPreminum;

  @NonNull
  public final TextView tvRemainCount;

  /**
   * Like vpInstantVoice below, this is a ViewPager2, unlike mainVpContainer.
   */
  @NonNull
  public final ViewPager2 vpInstantChat;

  @NonNull
  public final ViewPager2 vpInstantVoice;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view. That is why every parameter can be marked NonNull.
   */
  private FlashDiscoverFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View badgeMyGems,
      @NonNull TextView btnGetStart, @NonNull DrawableCenterTextView btnNewParty,
      @NonNull ImageButton btnRandom, @NonNull TextView btnSchoolGetStarted,
      @NonNull ImageView btnSearch, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull DrawableCenterTextView icEventEntry, @NonNull ImageView icLeaderboard,
      @NonNull View ivEventRedPoint, @NonNull EmojiTextView ivGem, @NonNull ImageView ivLmkText,
      @NonNull ImageView ivRandomTooltip, @NonNull ImageView ivRemainCountInfinite,
      @NonNull ImageView ivTipClaimFreeGems, @NonNull ImageView ivVoiceRemainCountInfinite,
      @NonNull CoordinatorLayout layoutCoordinator, @NonNull LinearLayout layoutGem,
      @NonNull ConstraintLayout layoutInstantVoice, @NonNull LinearLayout layoutMasking,
      @NonNull IntroOfferLayout layoutMyPremiumIntro,
      @NonNull LinearLayout layoutSchoolGetStarted, @NonNull ConstraintLayout layoutStartMatch,
      @NonNull ConstraintLayout layoutTitleBar, @NonNull ViewPager mainVpContainer,
      @NonNull RelativeLayout maskingGetStart, @NonNull NestedScrollView nsv,
      @NonNull TabLayout toolbarTab, @NonNull TextView tvGemCount,
      @NonNull TextView tvGetStartMessage, @NonNull TextView tvGetStartTitle,
      @NonNull TextView tvInstantMatchDesc, @NonNull TextView tvInstantVoiceDesc,
      @NonNull TextView tvInstantVoiceFreeQuote, @NonNull TextView tvPreminum,
      @NonNull TextView tvRemainCount, @NonNull ViewPager2 vpInstantChat,
      @NonNull ViewPager2 vpInstantVoice) {
    // Plain field assignments with no checks of their own; bind has already rejected any missing
    // view before this runs.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgeMyGems = badgeMyGems;
    this.btnGetStart = btnGetStart;
    this.btnNewParty = btnNewParty;
    this.btnRandom = btnRandom;
    this.btnSchoolGetStarted = btnSchoolGetStarted;
    this.btnSearch = btnSearch;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.icEventEntry = icEventEntry;
    this.icLeaderboard = icLeaderboard;
    this.ivEventRedPoint = ivEventRedPoint;
    this.ivGem = ivGem;
    this.ivLmkText = ivLmkText;
    this.ivRandomTooltip = ivRandomTooltip;
    this.ivRemainCountInfinite = ivRemainCountInfinite;
    this.ivTipClaimFreeGems = ivTipClaimFreeGems;
    this.ivVoiceRemainCountInfinite = ivVoiceRemainCountInfinite;
    this.layoutCoordinator = layoutCoordinator;
    this.layoutGem = layoutGem;
    this.layoutInstantVoice = layoutInstantVoice;
    this.layoutMasking = layoutMasking;
    this.layoutMyPremiumIntro = layoutMyPremiumIntro;
    this.layoutSchoolGetStarted = layoutSchoolGetStarted;
    this.layoutStartMatch = layoutStartMatch;
    this.layoutTitleBar = layoutTitleBar;
    this.mainVpContainer = mainVpContainer;
    this.maskingGetStart = maskingGetStart;
    this.nsv = nsv;
    this.toolbarTab = toolbarTab;
    this.tvGemCount = tvGemCount;
    this.tvGetStartMessage = tvGetStartMessage;
    this.tvGetStartTitle = tvGetStartTitle;
    this.tvInstantMatchDesc = tvInstantMatchDesc;
    this.tvInstantVoiceDesc = tvInstantVoiceDesc;
    this.tvInstantVoiceFreeQuote = tvInstantVoiceFreeQuote;
    this.tvPreminum = tvPreminum;
    this.tvRemainCount = tvRemainCount;
    this.vpInstantChat = vpInstantChat;
    this.vpInstantVoice = vpInstantVoice;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout. This is possible because bind
   * cast the root to RelativeLayout before constructing the object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no LayoutParams from a parent and is
   * not attached to one. The caller must add it to a container itself.
   */
  @NonNull
  public static FlashDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FlashDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams from it. Attaching is
    // left to the next lines because inflate with attachToRoot set to true would return the parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.flash_discover_fragment, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. So if bind then throws for a missing view, the root is
      // already a child of parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflating and binding an existing view apply the same
    // lookups and the same failure rules.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with all 39 ids somewhere beneath it. The lookups run in
   * field order and stop at the first one that returns null.
   */
  @NonNull
  public static FlashDiscoverFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A labeled block: any break jumps straight past the return to the error code after the block.
    // The block can only finish normally by returning the new binding.
    missingId: {
      // For example, if app_bar_layout is absent, id still holds R.id.app_bar_layout when the
      // break happens, and none of the later lookups run.
      id = R.id.app_bar_layout;
      // The generic return type is inferred from the variable being assigned. A view that has the
      // right id but a different class fails with a ClassCastException at this assignment, not
      // with the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badge_my_gems;
      View badgeMyGems = ViewBindings.findChildViewById(rootView, id);
      if (badgeMyGems == null) {
        break missingId;
      }

      id = R.id.btn_get_start;
      TextView btnGetStart = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStart == null) {
        break missingId;
      }

      id = R.id.btn_new_party;
      DrawableCenterTextView btnNewParty = ViewBindings.findChildViewById(rootView, id);
      if (btnNewParty == null) {
        break missingId;
      }

      id = R.id.btn_random;
      ImageButton btnRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnRandom == null) {
        break missingId;
      }

      id = R.id.btn_school_get_started;
      TextView btnSchoolGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnSchoolGetStarted == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.ic_event_entry;
      DrawableCenterTextView icEventEntry = ViewBindings.findChildViewById(rootView, id);
      if (icEventEntry == null) {
        break missingId;
      }

      id = R.id.ic_leaderboard;
      ImageView icLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (icLeaderboard == null) {
        break missingId;
      }

      id = R.id.iv_event_red_point;
      View ivEventRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEventRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_gem;
      EmojiTextView ivGem = ViewBindings.findChildViewById(rootView, id);
      if (ivGem == null) {
        break missingId;
      }

      id = R.id.iv_lmk_text;
      ImageView ivLmkText = ViewBindings.findChildViewById(rootView, id);
      if (ivLmkText == null) {
        break missingId;
      }

      id = R.id.iv_random_tooltip;
      ImageView ivRandomTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomTooltip == null) {
        break missingId;
      }

      id = R.id.iv_remain_count_infinite;
      ImageView ivRemainCountInfinite = ViewBindings.findChildViewById(rootView, id);
      if (ivRemainCountInfinite == null) {
        break missingId;
      }

      id = R.id.iv_tip_claim_free_gems;
      ImageView ivTipClaimFreeGems = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClaimFreeGems == null) {
        break missingId;
      }

      id = R.id.iv_voice_remain_count_infinite;
      ImageView ivVoiceRemainCountInfinite = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRemainCountInfinite == null) {
        break missingId;
      }

      id = R.id.layout_coordinator;
      CoordinatorLayout layoutCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoordinator == null) {
        break missingId;
      }

      id = R.id.layout_gem;
      LinearLayout layoutGem = ViewBindings.findChildViewById(rootView, id);
      if (layoutGem == null) {
        break missingId;
      }

      id = R.id.layout_instant_voice;
      ConstraintLayout layoutInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstantVoice == null) {
        break missingId;
      }

      id = R.id.layout_masking;
      LinearLayout layoutMasking = ViewBindings.findChildViewById(rootView, id);
      if (layoutMasking == null) {
        break missingId;
      }

      id = R.id.layout_my_premium_intro;
      IntroOfferLayout layoutMyPremiumIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPremiumIntro == null) {
        break missingId;
      }

      id = R.id.layout_school_get_started;
      LinearLayout layoutSchoolGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchoolGetStarted == null) {
        break missingId;
      }

      id = R.id.layout_start_match;
      ConstraintLayout layoutStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartMatch == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      ConstraintLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      // The declared type here is ViewPager. A ViewPager2 placed under this id in the layout would
      // fail the assignment cast rather than the null check.
      id = R.id.main_vp_container;
      ViewPager mainVpContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVpContainer == null) {
        break missingId;
      }

      id = R.id.masking_get_start;
      RelativeLayout maskingGetStart = ViewBindings.findChildViewById(rootView, id);
      if (maskingGetStart == null) {
        break missingId;
      }

      // Like every other lookup in this method, it reuses id, so only the id of the lookup that
      // failed survives to the error message.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.toolbar_tab;
      TabLayout toolbarTab = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTab == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      id = R.id.tv_get_start_message;
      TextView tvGetStartMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartMessage == null) {
        break missingId;
      }

      id = R.id.tv_get_start_title;
      TextView tvGetStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_instant_match_desc;
      TextView tvInstantMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantMatchDesc == null) {
        break missingId;
      }

      id = R.id.tv_instant_voice_desc;
      TextView tvInstantVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_instant_voice_free_quote;
      TextView tvInstantVoiceFreeQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantVoiceFreeQuote == null) {
        break missingId;
      }

      id = R.id.tv_preminum;
      TextView tvPreminum = ViewBindings.findChildViewById(rootView, id);
      if (tvPreminum == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.vp_instant_chat;
      ViewPager2 vpInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (vpInstantChat == null) {
        break missingId;
      }

      // The last required view; construction below is reached only once this lookup has also
      // succeeded.
      id = R.id.vp_instant_voice;
      ViewPager2 vpInstantVoice = ViewBindings.findChildViewById(rootView, id);
      if (vpInstantVoice == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups have passed. A root of another
      // type that does contain every id therefore throws a ClassCastException here, not the
      // missing-view exception.
      return new FlashDiscoverFragmentBinding((RelativeLayout) rootView, appBarLayout, badgeMyGems,
          btnGetStart, btnNewParty, btnRandom, btnSchoolGetStarted, btnSearch,
          collapsingToolbarLayout, icEventEntry, icLeaderboard, ivEventRedPoint, ivGem, ivLmkText,
          ivRandomTooltip, ivRemainCountInfinite, ivTipClaimFreeGems, ivVoiceRemainCountInfinite,
          layoutCoordinator, layoutGem, layoutInstantVoice, layoutMasking, layoutMyPremiumIntro,
          layoutSchoolGetStarted, layoutStartMatch, layoutTitleBar, mainVpContainer,
          maskingGetStart, nsv, toolbarTab, tvGemCount, tvGetStartMessage, tvGetStartTitle,
          tvInstantMatchDesc, tvInstantVoiceDesc, tvInstantVoiceFreeQuote, tvPreminum,
          tvRemainCount, vpInstantChat, vpInstantVoice);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into a package:type/entry string; for example, a missing nsv gives a name ending in
    // id/nsv.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name appended. Code that
    // wants to catch a missing-view failure has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
