/*
 * Binds the gift-item selector row layout to typed fields, so callers reach its gift view, expiry
 * labels, name and price without repeated lookups. Both inflate overloads create the view and hand
 * it to bind. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent. The root ConstraintLayout is both what getRoot returns and the layoutContent field. All
 * fields are final and set once in the private constructor.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterTextView;
import com.garlabex.supermario.ui.PartyGiftView;

public final class ItemGiftItemSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PartyGiftView ivGift;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * field needs no id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutGiftItem;

  @NonNull
  public final TextView tvExpTime;

  @NonNull
  public final DrawableCenterTextView tvExpireDays;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemGiftItemSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull PartyGiftView ivGift, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutGiftItem, @NonNull TextView tvExpTime,
      @NonNull DrawableCenterTextView tvExpireDays, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.layoutContent = layoutContent;
    this.layoutGiftItem = layoutGiftItem;
    this.tvExpTime = tvExpTime;
    this.tvExpireDays = tvExpireDays;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attaching separately lets the method return the inflated row itself. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_gift_item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftItemSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the error below names the first missing view. Lookups after it are not attempted.
    missingId: {
      id = R.id.iv_gift;
      PartyGiftView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layout_gift_item;
      ConstraintLayout layoutGiftItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftItem == null) {
        break missingId;
      }

      id = R.id.tv_exp_time;
      TextView tvExpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTime == null) {
        break missingId;
      }

      id = R.id.tv_expire_days;
      DrawableCenterTextView tvExpireDays = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDays == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemGiftItemSelectorBinding((ConstraintLayout) rootView, ivGift, layoutContent,
          layoutGiftItem, tvExpTime, tvExpireDays, tvName, tvPrice);
    }
    // Example: if every view up to tv_exp_time is found but tv_expire_days is absent, id is
    // R.id.tv_expire_days and the message ends with its full resource name in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
