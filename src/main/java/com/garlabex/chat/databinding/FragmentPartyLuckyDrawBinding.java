/*
 * Binds the views of the fragment_party_lucky_draw layout to typed final fields, so callers reach
 * them without doing their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind finds each required child by id in a fixed order and fails on the first one
 * that is absent. The private constructor is reached only through bind, so a returned instance
 * holds a non-null reference in every field. The root must be a LinearLayout, and it is exposed
 * both through getRoot and as layoutRoot.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class FragmentPartyLuckyDrawBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind stores the same object in layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivDailyGift;

  @NonNull
  public final LinearLayout layoutDailyGift;

  @NonNull
  public final ConstraintLayout layoutDraw1;

  @NonNull
  public final ConstraintLayout layoutDraw10;

  /**
   * Not a child lookup: bind sets this to the root view cast to LinearLayout, so it and getRoot
   * refer to one view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RecyclerView rvLuckyDraw;

  @NonNull
  public final TextView tvDailyGift;

  @NonNull
  public final TextView tvDraw1;

  @NonNull
  public final TextView tvDraw10;

  @NonNull
  public final TextView tvDrawGem1;

  @NonNull
  public final TextView tvDrawGem10;

  @NonNull
  public final TextView tvDrawLeftCount;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way to build an instance.
   */
  private FragmentPartyLuckyDrawBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivDailyGift, @NonNull LinearLayout layoutDailyGift,
      @NonNull ConstraintLayout layoutDraw1, @NonNull ConstraintLayout layoutDraw10,
      @NonNull LinearLayout layoutRoot, @NonNull RecyclerView rvLuckyDraw,
      @NonNull TextView tvDailyGift, @NonNull TextView tvDraw1, @NonNull TextView tvDraw10,
      @NonNull TextView tvDrawGem1, @NonNull TextView tvDrawGem10,
      @NonNull TextView tvDrawLeftCount) {
    this.rootView = rootView;
    this.ivDailyGift = ivDailyGift;
    this.layoutDailyGift = layoutDailyGift;
    this.layoutDraw1 = layoutDraw1;
    this.layoutDraw10 = layoutDraw10;
    this.layoutRoot = layoutRoot;
    this.rvLuckyDraw = rvLuckyDraw;
    this.tvDailyGift = tvDailyGift;
    this.tvDraw1 = tvDraw1;
    this.tvDraw10 = tvDraw10;
    this.tvDrawGem1 = tvDrawGem1;
    this.tvDrawGem10 = tvDrawGem10;
    this.tvDrawLeftCount = tvDrawLeftCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyLuckyDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, but parent is still passed so the root receives layout
    // parameters generated by that parent; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_party_lucky_draw, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyLuckyDrawBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named after the block.
    int id;
    // Labeled block: every lookup that returns null breaks out of it, skipping the return, so
    // control falls to the throw with id still holding the id that failed. Later lookups are not
    // tried, so only the first missing view in this order is reported; if both tv_draw1 and
    // tv_draw10 are absent, the message names tv_draw1.
    missingId: {
      id = R.id.iv_daily_gift;
      // findChildViewById searches the views under rootView and gives null when none has this id;
      // its generic result takes the declared type, so a view of another class fails with
      // ClassCastException rather than null.
      SimpleDraweeView ivDailyGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyGift == null) {
        break missingId;
      }

      id = R.id.layout_daily_gift;
      LinearLayout layoutDailyGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyGift == null) {
        break missingId;
      }

      id = R.id.layout_draw1;
      ConstraintLayout layoutDraw1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraw1 == null) {
        break missingId;
      }

      id = R.id.layout_draw10;
      ConstraintLayout layoutDraw10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraw10 == null) {
        break missingId;
      }

      // The root itself, not a lookup; the cast throws ClassCastException if the layout's root is
      // not a LinearLayout, before any later lookup runs.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.rv_lucky_draw;
      RecyclerView rvLuckyDraw = ViewBindings.findChildViewById(rootView, id);
      if (rvLuckyDraw == null) {
        break missingId;
      }

      id = R.id.tv_daily_gift;
      TextView tvDailyGift = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGift == null) {
        break missingId;
      }

      id = R.id.tv_draw1;
      TextView tvDraw1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDraw1 == null) {
        break missingId;
      }

      id = R.id.tv_draw10;
      TextView tvDraw10 = ViewBindings.findChildViewById(rootView, id);
      if (tvDraw10 == null) {
        break missingId;
      }

      id = R.id.tv_draw_gem1;
      TextView tvDrawGem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawGem1 == null) {
        break missingId;
      }

      id = R.id.tv_draw_gem10;
      TextView tvDrawGem10 = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawGem10 == null) {
        break missingId;
      }

      id = R.id.tv_draw_left_count;
      TextView tvDrawLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawLeftCount == null) {
        break missingId;
      }

      // All eleven lookups passed to reach here, so every argument is non-null; rootView is cast
      // again to fill the private root field.
      return new FragmentPartyLuckyDrawBinding((LinearLayout) rootView, ivDailyGift,
          layoutDailyGift, layoutDraw1, layoutDraw10, layoutRoot, rvLuckyDraw, tvDailyGift, tvDraw1,
          tvDraw10, tvDrawGem1, tvDrawGem10, tvDrawLeftCount);
    }
    // Reached only through a break; getResourceName expands the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // With tv_draw_left_count absent, for example, the message reads "Missing required view with
    // ID: " followed by that id's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
