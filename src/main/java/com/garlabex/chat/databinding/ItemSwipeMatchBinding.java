/*
 * Wraps the item_swipe_match layout: a ConstraintLayout root with two SimpleDraweeView images, two
 * ImageViews, an inner ConstraintLayout, a CircleProgress, a plain View and two TextViews. The
 * inflate overloads build the tree and hand it to bind, which resolves all nine children by id in
 * field order. Unlike ItemSwipeAllMatchesBinding, it has no extra field aliasing the root. The
 * first absent child aborts binding with a NullPointerException naming it.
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

public final class ItemSwipeMatchBinding implements ViewBinding {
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
   * Declared as plain View, so any view type with the id red_point binds.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView tagExpired;

  @NonNull
  public final TextView tvName;

  private ItemSwipeMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivSuperMatch,
      @NonNull SimpleDraweeView ivSwipeCover, @NonNull ImageView ivTurbo,
      @NonNull ConstraintLayout layoutSwipeCover, @NonNull CircleProgress matchProgress,
      @NonNull View redPoint, @NonNull TextView tagExpired, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivSuperMatch = ivSuperMatch;
    this.ivSwipeCover = ivSwipeCover;
    this.ivTurbo = ivTurbo;
    this.layoutSwipeCover = layoutSwipeCover;
    this.matchProgress = matchProgress;
    this.redPoint = redPoint;
    this.tagExpired = tagExpired;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent is handled by addView below, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.item_swipe_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, and a null breaks out of the block with id
    // naming that view. If iv_header is present but iv_super_match is not, the remaining seven
    // lookups are skipped and the error reports iv_super_match.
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

      // Only reached with every lookup non-null; the root cast happens here, last.
      return new ItemSwipeMatchBinding((ConstraintLayout) rootView, ivHeader, ivSuperMatch,
          ivSwipeCover, ivTurbo, layoutSwipeCover, matchProgress, redPoint, tagExpired, tvName);
    }
    // Converts the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
