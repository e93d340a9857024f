/*
 * Binds the like-list row: a ConstraintLayout root with a RelativeLayout, a SimpleDraweeView, a
 * plain View and an ImageView, each held in a final field. The inflate overloads create the row
 * view and pass it to bind. Bind must find all four children by id under the root before the
 * private constructor is called. A caller then reaches these views through the fields instead of
 * looking them up on each use.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemUserLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout coverSuperLike;

  @NonNull
  public final SimpleDraweeView ivSwipeCover;

  @NonNull
  public final View redPoint;

  @NonNull
  public final ImageView turboIcon;

  private ItemUserLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout coverSuperLike, @NonNull SimpleDraweeView ivSwipeCover,
      @NonNull View redPoint, @NonNull ImageView turboIcon) {
    this.rootView = rootView;
    this.coverSuperLike = coverSuperLike;
    this.ivSwipeCover = ivSwipeCover;
    this.redPoint = redPoint;
    this.turboIcon = turboIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attaching deferred to the
    // addView below. Passing attachToParent true with a null parent therefore fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.item_user_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLikeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with red_point absent, the third lookup returns null while id is R.id.red_point.
    // The break then skips the turbo_icon lookup, so a later missing view goes unreported.
    missingId: {
      id = R.id.cover_super_like;
      RelativeLayout coverSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (coverSuperLike == null) {
        break missingId;
      }

      id = R.id.iv_swipe_cover;
      SimpleDraweeView ivSwipeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeCover == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.turbo_icon;
      ImageView turboIcon = ViewBindings.findChildViewById(rootView, id);
      if (turboIcon == null) {
        break missingId;
      }

      return new ItemUserLikeBinding((ConstraintLayout) rootView, coverSuperLike, ivSwipeCover,
          redPoint, turboIcon);
    }
    // getResourceName returns the full name in package:type/entry form, which makes the missing
    // view identifiable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
