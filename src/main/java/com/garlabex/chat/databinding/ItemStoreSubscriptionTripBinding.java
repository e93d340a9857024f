/*
 * Gives typed access to three child views of the item_store_subscription_trip layout and its
 * RelativeLayout root. The inflate overloads build the tree from that layout and defer to bind,
 * which finds bg_golden_border, layout_tvs and tv_discount_rate by id in that order and throws
 * naming the first one it cannot find.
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

public final class ItemStoreSubscriptionTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgGoldenBorder;

  @NonNull
  public final LinearLayout layoutTvs;

  @NonNull
  public final TextView tvDiscountRate;

  private ItemStoreSubscriptionTripBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgGoldenBorder, @NonNull LinearLayout layoutTvs,
      @NonNull TextView tvDiscountRate) {
    this.rootView = rootView;
    this.bgGoldenBorder = bgGoldenBorder;
    this.layoutTvs = layoutTvs;
    this.tvDiscountRate = tvDiscountRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreSubscriptionTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreSubscriptionTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not parent; attaching is done after
    // by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_store_subscription_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreSubscriptionTripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If only tv_discount_rate is missing, the first two lookups succeed, the third breaks with id
    // set to R.id.tv_discount_rate, and that is the name in the message.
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

      // The root is cast rather than looked up, so it cannot be reported missing; a root of
      // another type gives a ClassCastException.
      return new ItemStoreSubscriptionTripBinding((RelativeLayout) rootView, bgGoldenBorder,
          layoutTvs, tvDiscountRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
