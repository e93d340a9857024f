/*
 * Wraps the item_swipe_all_matches layout: a ConstraintLayout root with two SimpleDraweeView
 * images, two ImageViews, an inner ConstraintLayout, a CircleProgress, a plain View and two
 * TextViews. inflate builds the tree and calls bind. bind looks up nine children by id in field
 * order and casts the root for the two remaining slots, rootView and rootLayout. Any absent child
 * stops binding with a NullPointerException naming its resource.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.circleprogress.CircleProgress;

public final class ItemSwipeAllMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivSuperMatch;

  @NonNull
  public final SimpleDraweeView ivSwipeCover;

  @NonNull
  public final ImageView ivTurbo;

  @NonNull
  public final ConstraintLayout layoutSwipeCover;

  @NonNull
  public final CircleProgress matchProgress;

  /**
   * Typed as plain View, so bind accepts any view class found under red_point.
   */
  @NonNull
  public final View redPoint;

  /**
   * Same object as the private rootView: bind fills both from one cast of the root, never by id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tagExpired;

  @NonNull
  public final TextView tvName;

  private ItemSwipeAllMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivSuperMatch,
      @NonNull SimpleDraweeView ivSwipeCover, @NonNull ImageView ivTurbo,
      @NonNull ConstraintLayout layoutSwipeCover, @NonNull CircleProgress matchProgress,
      @NonNull View redPoint, @NonNull ConstraintLayout rootLayout, @NonNull TextView tagExpired,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivSuperMatch = ivSuperMatch;
    this.ivSwipeCover = ivSwipeCover;
    this.ivTurbo = ivTurbo;
    this.layoutSwipeCover = layoutSwipeCover;
    this.matchProgress = matchProgress;
    this.redPoint = redPoint;
    this.rootLayout = rootLayout;
    this.tagExpired = tagExpired;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeAllMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeAllMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the flag is honored by the explicit addView below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_swipe_all_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeAllMatchesBinding bind(@NonNull View rootView) {
    int id;
    // The block ends either in return or by break. A break keeps in id the first missing view's
    // id: with iv_turbo absent, lookups from layout_swipe_cover onward never run and the error
    // names iv_turbo.
    missingId: {
      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_super_match;
      ImageView ivSuperMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperMatch == null) {
        break missingId;
      }

      id = R.id.iv_swipe_cover;
      SimpleDraweeView ivSwipeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeCover == null) {
        break missingId;
      }

      id = R.id.iv_turbo;
      ImageView ivTurbo = ViewBindings.findChildViewById(rootView, id);
      if (ivTurbo == null) {
        break missingId;
      }

      id = R.id.layout_swipe_cover;
      ConstraintLayout layoutSwipeCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeCover == null) {
        break missingId;
      }

      id = R.id.match_progress;
      CircleProgress matchProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchProgress == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // Taken from the root by cast, not by findChildViewById, which searches only the root's
      // children. The cast leaves id untouched, so a later failure still reports the right view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tag_expired;
      TextView tagExpired = ViewBindings.findChildViewById(rootView, id);
      if (tagExpired == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSwipeAllMatchesBinding((ConstraintLayout) rootView, ivHeader, ivSuperMatch,
          ivSwipeCover, ivTurbo, layoutSwipeCover, matchProgress, redPoint, rootLayout, tagExpired,
          tvName);
    }
    // Resolves the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
