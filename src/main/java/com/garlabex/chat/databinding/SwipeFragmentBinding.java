/*
 * Binds the views of the swipe_fragment layout to typed final fields, covering plain widgets as
 * well as the card stack, loading and other custom views. Both inflate overloads inflate the
 * layout and end in bind, which can also be called directly on an existing root. bind resolves
 * each id in declaration order and stops at the first one that is absent. It then throws an
 * exception naming that id, so a returned binding always has all of its views.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.amour.swipe.SwipeLoadingView;
import com.garlabex.amour.view.TurboLayout;
import com.garlabex.amour.view.cardstackview.CardStackView;
import com.garlabex.chat.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance, and the final fields
 * keep the views fixed for the binding's lifetime.
 */
public final class SwipeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnEnableDiscovery;

  @NonNull
  public final TextView btnFilterSetting;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final RelativeLayout btnSuperLike;

  @NonNull
  public final ImageView btnSuperLikeEducation;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final RelativeLayout cardSuperLikeEducation;

  @NonNull
  public final ImageView ivSuperLikeStar;

  @NonNull
  public final ConstraintLayout layoutCardView;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutHideProfile;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final ConstraintLayout layoutNoData;

  @NonNull
  public final SwipeLoadingView loading;

  @NonNull
  public final SwipeLoadingView loading2;

  @NonNull
  public final SwipeLoadingView loading3;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TurboLayout turboLayout;

  @NonNull
  public final TextView tvDiscovery;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvOops;

  @NonNull
  public final TextView tvSuperLikeCount;

  @NonNull
  public final TextView tvSuperLikeCountGems;

  /**
   * Plain field assignment; bind guarantees every argument is non-null before calling it.
   */
  private SwipeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnEnableDiscovery, @NonNull TextView btnFilterSetting,
      @NonNull TextView btnGotIt, @NonNull TextView btnRefresh,
      @NonNull RelativeLayout btnSuperLike, @NonNull ImageView btnSuperLikeEducation,
      @NonNull CardStackView cardStackView, @NonNull RelativeLayout cardSuperLikeEducation,
      @NonNull ImageView ivSuperLikeStar, @NonNull ConstraintLayout layoutCardView,
      @NonNull ConstraintLayout layoutError, @NonNull ConstraintLayout layoutHideProfile,
      @NonNull ConstraintLayout layoutLoading, @NonNull ConstraintLayout layoutNoData,
      @NonNull SwipeLoadingView loading, @NonNull SwipeLoadingView loading2,
      @NonNull SwipeLoadingView loading3, @NonNull TextView textview1,
      @NonNull TurboLayout turboLayout, @NonNull TextView tvDiscovery, @NonNull TextView tvHide,
      @NonNull TextView tvOops, @NonNull TextView tvSuperLikeCount,
      @NonNull TextView tvSuperLikeCountGems) {
    this.rootView = rootView;
    this.btnEnableDiscovery = btnEnableDiscovery;
    this.btnFilterSetting = btnFilterSetting;
    this.btnGotIt = btnGotIt;
    this.btnRefresh = btnRefresh;
    this.btnSuperLike = btnSuperLike;
    this.btnSuperLikeEducation = btnSuperLikeEducation;
    this.cardStackView = cardStackView;
    this.cardSuperLikeEducation = cardSuperLikeEducation;
    this.ivSuperLikeStar = ivSuperLikeStar;
    this.layoutCardView = layoutCardView;
    this.layoutError = layoutError;
    this.layoutHideProfile = layoutHideProfile;
    this.layoutLoading = layoutLoading;
    this.layoutNoData = layoutNoData;
    this.loading = loading;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.textview1 = textview1;
    this.turboLayout = turboLayout;
    this.tvDiscovery = tvDiscovery;
    this.tvHide = tvHide;
    this.tvOops = tvOops;
    this.tvSuperLikeCount = tvSuperLikeCount;
    this.tvSuperLikeCountGems = tvSuperLikeCountGems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout parameters from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building layout parameters; attachment is done
    // separately below, so root is always the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.swipe_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a bind failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SwipeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means some lookup failed; only the path that reaches the end
    // returns a binding, and every other path reaches the exception below.
    missingId: {
      id = R.id.btn_enable_discovery;
      // A null result means no view under the root has this id; the lookup takes the result as the
      // declared class, so a view of another class fails by cast rather than by null.
      TextView btnEnableDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDiscovery == null) {
        break missingId;
      }

      id = R.id.btn_filter_setting;
      TextView btnFilterSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSetting == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_super_like;
      RelativeLayout btnSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperLike == null) {
        break missingId;
      }

      id = R.id.btn_super_like_education;
      ImageView btnSuperLikeEducation = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperLikeEducation == null) {
        break missingId;
      }

      id = R.id.card_stack_view;
      // Example: if only card_stack_view is absent, the six earlier lookups pass, id becomes
      // R.id.card_stack_view, and the break skips the remaining seventeen lookups.
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.card_super_like_education;
      RelativeLayout cardSuperLikeEducation = ViewBindings.findChildViewById(rootView, id);
      if (cardSuperLikeEducation == null) {
        break missingId;
      }

      id = R.id.iv_super_like_star;
      ImageView ivSuperLikeStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLikeStar == null) {
        break missingId;
      }

      id = R.id.layout_card_view;
      ConstraintLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      id = R.id.layout_error;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_hide_profile;
      ConstraintLayout layoutHideProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideProfile == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      ConstraintLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.loading;
      // Each of the three SwipeLoadingView fields comes from its own id, so all three must be
      // present even though they share a class.
      SwipeLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading2;
      SwipeLoadingView loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.loading3;
      SwipeLoadingView loading3 = ViewBindings.findChildViewById(rootView, id);
      if (loading3 == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.turboLayout;
      TurboLayout turboLayout = ViewBindings.findChildViewById(rootView, id);
      if (turboLayout == null) {
        break missingId;
      }

      id = R.id.tv_discovery;
      TextView tvDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscovery == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_oops;
      TextView tvOops = ViewBindings.findChildViewById(rootView, id);
      if (tvOops == null) {
        break missingId;
      }

      id = R.id.tv_super_like_count;
      TextView tvSuperLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_super_like_count_gems;
      // The final check in the sequence; if any earlier id is missing, this lookup never runs.
      TextView tvSuperLikeCountGems = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeCountGems == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a
      // RelativeLayout throws ClassCastException only when all children were found.
      return new SwipeFragmentBinding((RelativeLayout) rootView, btnEnableDiscovery,
          btnFilterSetting, btnGotIt, btnRefresh, btnSuperLike, btnSuperLikeEducation,
          cardStackView, cardSuperLikeEducation, ivSuperLikeStar, layoutCardView, layoutError,
          layoutHideProfile, layoutLoading, layoutNoData, loading, loading2, loading3, textview1,
          turboLayout, tvDiscovery, tvHide, tvOops, tvSuperLikeCount, tvSuperLikeCountGems);
    }
    // getResourceName turns the saved id into its package:id/name form; for the example above, the
    // message ends in id/card_stack_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, in keeping with the non-null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
