/*
 * Gives typed access to a lucky-draw gift item: a constraint layout root with a border image, a
 * gift view, an inner gift-item container, and name and price labels. bind finds five children by
 * id and reuses the root as layoutContent, so layoutContent and getRoot return the same view.
 * Binding stops at the first absent id in lookup order and throws with its resource name.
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

public final class ItemGiftItemLuckDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final PartyGiftView ivGift;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the outer container,
   * distinct from layoutGiftItem.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutGiftItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemGiftItemLuckDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBorder, @NonNull PartyGiftView ivGift,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutGiftItem,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivGift = ivGift;
    this.layoutContent = layoutContent;
    this.layoutGiftItem = layoutGiftItem;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftItemLuckDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftItemLuckDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_item_luck_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftItemLuckDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      // The generic lookup returns the view typed by the assignment, so a view of another class
      // under iv_gift fails with ClassCastException rather than the missing-view error.
      PartyGiftView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // Taken between the iv_gift and layout_gift_item lookups but involves no search. It
      // therefore has no null check and no id to record; the cast throws if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layout_gift_item;
      ConstraintLayout layoutGiftItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftItem == null) {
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

      // Every looked-up child is non-null here, and layoutContent is the same object as the root
      // passed first.
      return new ItemGiftItemLuckDrawBinding((ConstraintLayout) rootView, ivBorder, ivGift,
          layoutContent, layoutGiftItem, tvName, tvPrice);
    }
    // id holds the first failed lookup. For example, it holds layout_gift_item when the border and
    // gift views were found but that container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
