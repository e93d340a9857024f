/*
 * Gives typed access to the seven child views of the item_store_subscription layout plus its
 * RelativeLayout root. The inflate overloads build the tree from that layout and then defer to
 * bind, which is also the entry point for a tree inflated elsewhere. bind searches for each child
 * by id in a fixed order, from bg_golden_border to tv_unit, and throws on the first one it cannot
 * find, so a binding is only built once every child was found.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemStoreSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgGoldenBorder;

  @NonNull
  public final LinearLayout layoutTvs;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePer;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private so instances come only from bind, after each child has been checked for null.
   */
  private ItemStoreSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgGoldenBorder, @NonNull LinearLayout layoutTvs,
      @NonNull TextView tvDiscountRate, @NonNull TextView tvNumber, @NonNull TextView tvPrice,
      @NonNull TextView tvPricePer, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bgGoldenBorder = bgGoldenBorder;
    this.layoutTvs = layoutTvs;
    this.tvDiscountRate = tvDiscountRate;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvPricePer = tvPricePer;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root sits in no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the layout's own root rather than the
    // parent; when attachToParent is set, addView on parent does the attaching, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_store_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If, say, tv_number is missing, id holds R.id.tv_number when the break runs and the later
    // lookups for tv_price, tv_price_per and tv_unit are skipped.
    missingId: {
      id = R.id.bg_golden_border;
      ImageView bgGoldenBorder = ViewBindings.findChildViewById(rootView, id);
      if (bgGoldenBorder == null) {
        break missingId;
      }

      id = R.id.layout_tvs;
      LinearLayout layoutTvs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvs == null) {
        break missingId;
      }

      id = R.id.tv_discount_rate;
      TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRate == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per;
      TextView tvPricePer = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePer == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a RelativeLayout fails here only
      // after all seven children were found.
      return new ItemStoreSubscriptionBinding((RelativeLayout) rootView, bgGoldenBorder, layoutTvs,
          tvDiscountRate, tvNumber, tvPrice, tvPricePer, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
