/*
 * Binds the lucky-draw result item layout: a daily-gift image, a gift view and an ellipsizing name
 * label inside a root ConstraintLayout. inflate creates the view and delegates to bind. bind looks
 * up the three children in order and stops at the first one missing by throwing a
 * NullPointerException that names its resource. layoutContent is the root itself, so it and
 * getRoot return the same object.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.supermario.ui.PartyGiftView;
import com.garlabex.supermario.ui.gift.lucky.EllipsizeTextView;

public final class ItemGiftLuckDrawResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDailyGift;

  @NonNull
  public final PartyGiftView ivGift;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Typed as the custom EllipsizeTextView, so the assignment in bind throws ClassCastException if
   * the view under tv_gift_name is some other TextView.
   */
  @NonNull
  public final EllipsizeTextView tvGiftName;

  private ItemGiftLuckDrawResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDailyGift, @NonNull PartyGiftView ivGift,
      @NonNull ConstraintLayout layoutContent, @NonNull EllipsizeTextView tvGiftName) {
    this.rootView = rootView;
    this.ivDailyGift = ivDailyGift;
    this.ivGift = ivGift;
    this.layoutContent = layoutContent;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftLuckDrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftLuckDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Passing attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.item_gift_luck_draw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftLuckDrawResultBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break carries the failing id to the error message
    // below.
    missingId: {
      id = R.id.iv_daily_gift;
      ImageView ivDailyGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyGift == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      PartyGiftView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the content layout. The cast throws
      // ClassCastException for any other root type.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tv_gift_name;
      EllipsizeTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      return new ItemGiftLuckDrawResultBinding((ConstraintLayout) rootView, ivDailyGift, ivGift,
          layoutContent, tvGiftName);
    }
    // getResourceName turns the numeric id into a readable name, for example one ending in
    // id/tv_gift_name when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
