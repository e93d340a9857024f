/*
 * Wraps the item_swipe_card layout: a LinearLayout root with a FrameLayout, three ImageViews, two
 * RelativeLayouts, a RecyclerView and a ConstraintLayout, all found by id. Either inflate overload
 * creates the tree and passes it to bind. bind checks the eight ids in field order and, once all
 * resolve, casts the root and calls the constructor. The binding holds no state beyond these final
 * references, and it sets no adapter, listener or visibility on them.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemSwipeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomOverlay;

  @NonNull
  public final ImageView ivLeftOverlay;

  @NonNull
  public final ImageView ivRightOverlay;

  @NonNull
  public final ImageView ivTopOverlay;

  @NonNull
  public final RelativeLayout leftOverlay;

  @NonNull
  public final RelativeLayout rightOverlay;

  /**
   * Only the view reference is bound; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPostFeed;

  @NonNull
  public final ConstraintLayout topOverlay;

  private ItemSwipeCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomOverlay, @NonNull ImageView ivLeftOverlay,
      @NonNull ImageView ivRightOverlay, @NonNull ImageView ivTopOverlay,
      @NonNull RelativeLayout leftOverlay, @NonNull RelativeLayout rightOverlay,
      @NonNull RecyclerView rvPostFeed, @NonNull ConstraintLayout topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.ivLeftOverlay = ivLeftOverlay;
    this.ivRightOverlay = ivRightOverlay;
    this.ivTopOverlay = ivTopOverlay;
    this.leftOverlay = leftOverlay;
    this.rightOverlay = rightOverlay;
    this.rvPostFeed = rvPostFeed;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent is applied by addView on the next
    // line and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeCardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null from any lookup breaks out with id still holding that id. A root that
    // is not a ViewGroup makes findChildViewById return null, so the first id, bottom_overlay, is
    // the one reported.
    missingId: {
      id = R.id.bottom_overlay;
      FrameLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.iv_left_overlay;
      ImageView ivLeftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftOverlay == null) {
        break missingId;
      }

      id = R.id.iv_right_overlay;
      ImageView ivRightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRightOverlay == null) {
        break missingId;
      }

      id = R.id.iv_top_overlay;
      ImageView ivTopOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTopOverlay == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      RelativeLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      RelativeLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.rv_post_feed;
      RecyclerView rvPostFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvPostFeed == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      ConstraintLayout topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // Reached only with all eight children non-null; the LinearLayout cast throws
      // ClassCastException for a root of another ViewGroup type.
      return new ItemSwipeCardBinding((LinearLayout) rootView, bottomOverlay, ivLeftOverlay,
          ivRightOverlay, ivTopOverlay, leftOverlay, rightOverlay, rvPostFeed, topOverlay);
    }
    // The message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
