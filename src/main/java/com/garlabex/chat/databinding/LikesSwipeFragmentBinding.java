/*
 * Binds the likes_swipe_fragment layout, rooted in a ConstraintLayout, to final fields. These
 * include the project's CardStackView and TurboLayout widgets alongside plain images and text. A
 * caller either inflates through one of the inflate overloads or passes an already inflated view
 * to bind. Both paths end in bind, which resolves seven children by id and constructs the binding
 * only when all are present.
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

import com.garlabex.amour.view.TurboLayout;
import com.garlabex.amour.view.cardstackview.CardStackView;
import com.garlabex.chat.R;

public final class LikesSwipeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RelativeLayout, not Button, so the layout must declare a RelativeLayout under
   * btn_super_like.
   */
  @NonNull
  public final RelativeLayout btnSuperLike;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final ImageView icX;

  @NonNull
  public final ImageView ivSuperLikeStar;

  @NonNull
  public final TurboLayout turboLayout;

  @NonNull
  public final TextView tvSuperLikeCount;

  @NonNull
  public final TextView tvSuperLikeCountGems;

  private LikesSwipeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnSuperLike, @NonNull CardStackView cardStackView,
      @NonNull ImageView icX, @NonNull ImageView ivSuperLikeStar,
      @NonNull TurboLayout turboLayout, @NonNull TextView tvSuperLikeCount,
      @NonNull TextView tvSuperLikeCountGems) {
    this.rootView = rootView;
    this.btnSuperLike = btnSuperLike;
    this.cardStackView = cardStackView;
    this.icX = icX;
    this.ivSuperLikeStar = ivSuperLikeStar;
    this.turboLayout = turboLayout;
    this.tvSuperLikeCount = tvSuperLikeCount;
    this.tvSuperLikeCountGems = tvSuperLikeCountGems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikesSwipeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's own layout attributes, so the container
    // it is later added to supplies default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikesSwipeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on, so the addView below is the only way the root gets
    // attached.
    View root = inflater.inflate(R.layout.likes_swipe_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikesSwipeFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The order of the checks decides which id a failure reports: if both ic_x and
    // tv_super_like_count are missing, ic_x is checked first and is the one named.
    missingId: {
      id = R.id.btn_super_like;
      RelativeLayout btnSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperLike == null) {
        break missingId;
      }

      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.ic_x;
      ImageView icX = ViewBindings.findChildViewById(rootView, id);
      if (icX == null) {
        break missingId;
      }

      id = R.id.iv_super_like_star;
      ImageView ivSuperLikeStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLikeStar == null) {
        break missingId;
      }

      // This id resource is turboLayout in camelCase, unlike the snake_case ids around it; the
      // layout must use exactly this name.
      id = R.id.turboLayout;
      TurboLayout turboLayout = ViewBindings.findChildViewById(rootView, id);
      if (turboLayout == null) {
        break missingId;
      }

      id = R.id.tv_super_like_count;
      TextView tvSuperLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_super_like_count_gems;
      TextView tvSuperLikeCountGems = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeCountGems == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root, which matches the type getRoot
      // returns.
      return new LikesSwipeFragmentBinding((ConstraintLayout) rootView, btnSuperLike, cardStackView,
          icX, ivSuperLikeStar, turboLayout, tvSuperLikeCount, tvSuperLikeCountGems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
