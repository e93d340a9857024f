/*
 * Gives typed access to five child views of the item_store_subscription_e layout and its
 * RelativeLayout root. Both inflate overloads build the tree from that layout and finish in bind;
 * bind can also wrap a tree the caller already has. bind looks the children up by id from iv_radio
 * to tv_price and builds the binding only if all five exist, otherwise throwing with the first
 * missing id's name.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemStoreSubscriptionEBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRadio;

  /**
   * This container is a RelativeLayout, not the LinearLayout held by layoutTvs in the other
   * subscription bindings; bind assigns the lookup result to that type, so a view of another class
   * under layout_tvs_e fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutTvsE;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvPrice;

  private ItemStoreSubscriptionEBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRadio, @NonNull RelativeLayout layoutTvsE, @NonNull TextView tvDesc,
      @NonNull TextView tvDiscountRate, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivRadio = ivRadio;
    this.layoutTvsE = layoutTvsE;
    this.tvDesc = tvDesc;
    this.tvDiscountRate = tvDiscountRate;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreSubscriptionEBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreSubscriptionEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs; any attaching is done afterwards through parent.addView.
    View root = inflater.inflate(R.layout.item_store_subscription_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreSubscriptionEBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With tv_desc missing, for instance, the break comes right after the third lookup and the
    // message names tv_desc; tv_discount_rate and tv_price are not searched.
    missingId: {
      id = R.id.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.layout_tvs_e;
      RelativeLayout layoutTvsE = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvsE == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_rate;
      TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemStoreSubscriptionEBinding((RelativeLayout) rootView, ivRadio, layoutTvsE,
          tvDesc, tvDiscountRate, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
