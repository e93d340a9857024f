/*
 * Holds fixed, typed references to the thirty-six child views of the amour_fragment layout plus
 * its root RelativeLayout, so callers avoid repeated id lookups. A caller either inflates the
 * layout with one of the inflate overloads, which hand the new root to bind, or passes an already
 * inflated root straight to bind. bind finds each child by id in declaration order and only when
 * every one is present builds the object through the private constructor. If a child is missing,
 * it throws a NullPointerException naming that id. getRoot returns the root view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.amour.swipe.SwipeLoadingView;
import com.garlabex.amour.view.cardstackview.CardStackView;
import com.garlabex.chat.R;

public final class AmourFragmentBinding implements ViewBinding {
  /**
   * Root of the bound layout; kept private and reached through getRoot, and typed RelativeLayout
   * because bind casts the view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like actionBar, every public view field down to viewBackground is final and set only in the
   * constructor, so a reference never changes for the life of the binding. Each declared type must
   * match the element in the layout, because bind's generic lookup is cast at assignment and a
   * mismatch throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final TextView btnEnableLocation;

  @NonNull
  public final TextView btnGetStart;

  @NonNull
  public final TextView btnGoToSettings;

  @NonNull
  public final TextView btnRefresh;

  /**
   * ivCover, ivHeader, ivLikeAvatar and ivMissMatchedCover are typed SimpleDraweeView rather than
   * ImageView, so callers can use that view's own image-loading methods, such as setImageURI,
   * without a cast.
   */
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivEducationFilter;

  @NonNull
  public final ImageView ivEducationRewind;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final SimpleDraweeView ivLikeAvatar;

  @NonNull
  public final SimpleDraweeView ivMissMatchedCover;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final RelativeLayout layoutAmourContent;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutLocationDisabled;

  @NonNull
  public final RelativeLayout layoutLocationFlow;

  @NonNull
  public final LinearLayout layoutLocationNotFound;

  @NonNull
  public final LinearLayout layoutLocationPermission;

  @NonNull
  public final CardView layoutMessageResult;

  @NonNull
  public final LinearLayout layoutMiniBlock;

  @NonNull
  public final CardView layoutMissedAMatch;

  @NonNull
  public final RelativeLayout layoutSwipeMiniBlock;

  @NonNull
  public final LinearLayout layoutTooltipNewlike;

  @NonNull
  public final TextView likesRedPointCount;

  /**
   * The element with id loading must be a SwipeLoadingView or a subclass of it, or the assignment
   * in bind fails.
   */
  @NonNull
  public final SwipeLoadingView loading;

  @NonNull
  public final RelativeLayout maskingGetStart;

  /**
   * The element with id mock_card_stack must be a CardStackView or a subclass of it, or the
   * assignment in bind fails.
   */
  @NonNull
  public final CardStackView mockCardStack;

  /**
   * Declared as plain View, so any view class in the layout passes bind, but callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View myRedPoint;

  @NonNull
  public final TextView switchSwipeLike;

  @NonNull
  public final TextView tvGetStartTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMissMatchedMessage;

  @NonNull
  public final TextView tvMissMatchedTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewBackground;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; each argument is stored unchanged in the field of the same name.
   */
  private AmourFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionBar,
      @NonNull TextView btnEnableLocation, @NonNull TextView btnGetStart,
      @NonNull TextView btnGoToSettings, @NonNull TextView btnRefresh,
      @NonNull SimpleDraweeView ivCover, @NonNull ImageView ivEducationFilter,
      @NonNull ImageView ivEducationRewind, @NonNull ImageView ivFilter,
      @NonNull SimpleDraweeView ivHeader, @NonNull SimpleDraweeView ivLikeAvatar,
      @NonNull SimpleDraweeView ivMissMatchedCover, @NonNull ImageView ivRewind,
      @NonNull RelativeLayout layoutAmourContent, @NonNull ConstraintLayout layoutLoading,
      @NonNull LinearLayout layoutLocationDisabled, @NonNull RelativeLayout layoutLocationFlow,
      @NonNull LinearLayout layoutLocationNotFound,
      @NonNull LinearLayout layoutLocationPermission, @NonNull CardView layoutMessageResult,
      @NonNull LinearLayout layoutMiniBlock, @NonNull CardView layoutMissedAMatch,
      @NonNull RelativeLayout layoutSwipeMiniBlock, @NonNull LinearLayout layoutTooltipNewlike,
      @NonNull TextView likesRedPointCount, @NonNull SwipeLoadingView loading,
      @NonNull RelativeLayout maskingGetStart, @NonNull CardStackView mockCardStack,
      @NonNull View myRedPoint, @NonNull TextView switchSwipeLike,
      @NonNull TextView tvGetStartTitle, @NonNull TextView tvMessage,
      @NonNull TextView tvMissMatchedMessage, @NonNull TextView tvMissMatchedTitle,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewBackground) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnEnableLocation = btnEnableLocation;
    this.btnGetStart = btnGetStart;
    this.btnGoToSettings = btnGoToSettings;
    this.btnRefresh = btnRefresh;
    this.ivCover = ivCover;
    this.ivEducationFilter = ivEducationFilter;
    this.ivEducationRewind = ivEducationRewind;
    this.ivFilter = ivFilter;
    this.ivHeader = ivHeader;
    this.ivLikeAvatar = ivLikeAvatar;
    this.ivMissMatchedCover = ivMissMatchedCover;
    this.ivRewind = ivRewind;
    this.layoutAmourContent = layoutAmourContent;
    this.layoutLoading = layoutLoading;
    this.layoutLocationDisabled = layoutLocationDisabled;
    this.layoutLocationFlow = layoutLocationFlow;
    this.layoutLocationNotFound = layoutLocationNotFound;
    this.layoutLocationPermission = layoutLocationPermission;
    this.layoutMessageResult = layoutMessageResult;
    this.layoutMiniBlock = layoutMiniBlock;
    this.layoutMissedAMatch = layoutMissedAMatch;
    this.layoutSwipeMiniBlock = layoutSwipeMiniBlock;
    this.layoutTooltipNewlike = layoutTooltipNewlike;
    this.likesRedPointCount = likesRedPointCount;
    this.loading = loading;
    this.maskingGetStart = maskingGetStart;
    this.mockCardStack = mockCardStack;
    this.myRedPoint = myRedPoint;
    this.switchSwipeLike = switchSwipeLike;
    this.tvGetStartTitle = tvGetStartTitle;
    this.tvMessage = tvMessage;
    this.tvMissMatchedMessage = tvMissMatchedMessage;
    this.tvMissMatchedTitle = tvMissMatchedTitle;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes. Attaching is forced off here and done explicitly below, so the inflated root
    // itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.amour_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same id checks as a view inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static AmourFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its id can be reported.
    int id;
    // The label and the String local further down share the name missingId without clashing, since
    // Java keeps labels and variables in separate namespaces. Every break leaves id holding the id
    // that failed.
    missingId: {
      // Lookups run in field order, so if both iv_cover and tv_title were absent, only iv_cover
      // would be reported.
      id = R.id.action_bar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches or rootView is not a ViewGroup. Its generic
      // result is cast to RelativeLayout at this assignment.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_enable_location;
      TextView btnEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableLocation == null) {
        break missingId;
      }

      id = R.id.btn_get_start;
      TextView btnGetStart = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStart == null) {
        break missingId;
      }

      id = R.id.btn_go_to_settings;
      TextView btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_education_filter;
      ImageView ivEducationFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivEducationFilter == null) {
        break missingId;
      }

      id = R.id.iv_education_rewind;
      ImageView ivEducationRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivEducationRewind == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_like_avatar;
      SimpleDraweeView ivLikeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_miss_matched_cover;
      SimpleDraweeView ivMissMatchedCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMissMatchedCover == null) {
        break missingId;
      }

      id = R.id.iv_rewind;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.layout_amour_content;
      RelativeLayout layoutAmourContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmourContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_location_disabled;
      LinearLayout layoutLocationDisabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationDisabled == null) {
        break missingId;
      }

      id = R.id.layout_location_flow;
      RelativeLayout layoutLocationFlow = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationFlow == null) {
        break missingId;
      }

      id = R.id.layout_location_not_found;
      LinearLayout layoutLocationNotFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationNotFound == null) {
        break missingId;
      }

      id = R.id.layout_location_permission;
      LinearLayout layoutLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermission == null) {
        break missingId;
      }

      id = R.id.layout_message_result;
      CardView layoutMessageResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageResult == null) {
        break missingId;
      }

      id = R.id.layout_mini_block;
      LinearLayout layoutMiniBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiniBlock == null) {
        break missingId;
      }

      id = R.id.layout_missed_a_match;
      CardView layoutMissedAMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutMissedAMatch == null) {
        break missingId;
      }

      id = R.id.layout_swipe_mini_block;
      RelativeLayout layoutSwipeMiniBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeMiniBlock == null) {
        break missingId;
      }

      id = R.id.layout_tooltip_newlike;
      LinearLayout layoutTooltipNewlike = ViewBindings.findChildViewById(rootView, id);
      if (layoutTooltipNewlike == null) {
        break missingId;
      }

      id = R.id.likes_red_point_count;
      TextView likesRedPointCount = ViewBindings.findChildViewById(rootView, id);
      if (likesRedPointCount == null) {
        break missingId;
      }

      id = R.id.loading;
      SwipeLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.masking_get_start;
      RelativeLayout maskingGetStart = ViewBindings.findChildViewById(rootView, id);
      if (maskingGetStart == null) {
        break missingId;
      }

      id = R.id.mock_card_stack;
      CardStackView mockCardStack = ViewBindings.findChildViewById(rootView, id);
      if (mockCardStack == null) {
        break missingId;
      }

      id = R.id.my_red_point;
      // Any view class with id my_red_point is accepted here, since the target type is View.
      View myRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (myRedPoint == null) {
        break missingId;
      }

      id = R.id.switch_swipe_like;
      TextView switchSwipeLike = ViewBindings.findChildViewById(rootView, id);
      if (switchSwipeLike == null) {
        break missingId;
      }

      id = R.id.tv_get_start_title;
      TextView tvGetStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_miss_matched_message;
      TextView tvMissMatchedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMissMatchedMessage == null) {
        break missingId;
      }

      id = R.id.tv_miss_matched_title;
      TextView tvMissMatchedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMissMatchedTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups returned non-null. The cast throws
      // ClassCastException if the bound root is not a RelativeLayout.
      return new AmourFragmentBinding((RelativeLayout) rootView, actionBar, btnEnableLocation,
          btnGetStart, btnGoToSettings, btnRefresh, ivCover, ivEducationFilter, ivEducationRewind,
          ivFilter, ivHeader, ivLikeAvatar, ivMissMatchedCover, ivRewind, layoutAmourContent,
          layoutLoading, layoutLocationDisabled, layoutLocationFlow, layoutLocationNotFound,
          layoutLocationPermission, layoutMessageResult, layoutMiniBlock, layoutMissedAMatch,
          layoutSwipeMiniBlock, layoutTooltipNewlike, likesRedPointCount, loading,
          maskingGetStart, mockCardStack, myRedPoint, switchSwipeLike, tvGetStartTitle,
          tvMessage, tvMissMatchedMessage, tvMissMatchedTitle, tvTitle, viewBackground);
    }
    // getResourceName turns the int id into text of the form package:id/tv_title, so the message
    // names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it. A layout that
    // lacks a view fails here at bind time instead of leaving a null field to fail at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
