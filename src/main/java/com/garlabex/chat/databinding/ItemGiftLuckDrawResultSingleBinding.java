/*
 * Binds the single-result lucky-draw item layout. It has the same three children as the
 * multi-result binding, but its name label is a plain TextView. Both inflate overloads end in
 * bind. bind finds the daily-gift image, the gift view and the name label in that order, and
 * throws on the first missing one. layoutContent and getRoot both return the root
 * ConstraintLayout.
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

import com.garlabex.chat.R;
import com.garlabex.supermario.ui.PartyGiftView;

public final class ItemGiftLuckDrawResultSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDailyGift;

  @NonNull
  public final PartyGiftView ivGift;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Declared as TextView, so any TextView subclass the layout places under tv_gift_name is
   * accepted, unlike the EllipsizeTextView field of the multi-result binding.
   */
  @NonNull
  public final TextView tvGiftName;

  private ItemGiftLuckDrawResultSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDailyGift, @NonNull PartyGiftView ivGift,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvGiftName) {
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
  public static ItemGiftLuckDrawResultSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftLuckDrawResultSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gift_luck_draw_result_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftLuckDrawResultSingleBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed. The value of id at that moment picks
    // which resource name the exception reports.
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

      // The root doubles as the content layout. The cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      return new ItemGiftLuckDrawResultSingleBinding((ConstraintLayout) rootView, ivDailyGift,
          ivGift, layoutContent, tvGiftName);
    }
    // Example: a layout lacking iv_gift passes the iv_daily_gift check, then breaks with id equal
    // to R.id.iv_gift, so the message ends in id/iv_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
