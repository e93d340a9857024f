/*
 * Gives typed access to eight child views of the item_store_subscription_f layout, among them two
 * label text views, and its RelativeLayout root. inflate builds the tree from that layout and
 * hands it to bind, which can also be called directly on an existing tree. bind searches the
 * children by id in declaration order and creates the binding only when every one is found,
 * otherwise it throws naming the first missing id. Fields are final and public, so callers read
 * views straight off the binding.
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

public final class ItemStoreSubscriptionFBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgGoldenBorder;

  @NonNull
  public final TextView labelSelected;

  @NonNull
  public final TextView labelUnselected;

  @NonNull
  public final LinearLayout layoutTvs;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePer;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private so every instance comes from bind, which passes only views it found.
   */
  private ItemStoreSubscriptionFBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgGoldenBorder, @NonNull TextView labelSelected,
      @NonNull TextView labelUnselected, @NonNull LinearLayout layoutTvs, @NonNull TextView tvNumber,
      @NonNull TextView tvPrice, @NonNull TextView tvPricePer, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bgGoldenBorder = bgGoldenBorder;
    this.labelSelected = labelSelected;
    this.labelUnselected = labelUnselected;
    this.layoutTvs = layoutTvs;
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
  public static ItemStoreSubscriptionFBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout params from the layout
    // file are dropped and the caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreSubscriptionFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects rather than
    // parent; attachToParent true calls addView on parent, which then has to be non-null.
    View root = inflater.inflate(R.layout.item_store_subscription_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreSubscriptionFBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if label_unselected is absent, id is R.id.label_unselected at the break, the
    // five later lookups are skipped, and the message carries that id's resource name.
    missingId: {
      id = R.id.bg_golden_border;
      ImageView bgGoldenBorder = ViewBindings.findChildViewById(rootView, id);
      if (bgGoldenBorder == null) {
        break missingId;
      }

      id = R.id.label_selected;
      TextView labelSelected = ViewBindings.findChildViewById(rootView, id);
      if (labelSelected == null) {
        break missingId;
      }

      id = R.id.label_unselected;
      TextView labelUnselected = ViewBindings.findChildViewById(rootView, id);
      if (labelUnselected == null) {
        break missingId;
      }

      id = R.id.layout_tvs;
      LinearLayout layoutTvs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvs == null) {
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

      return new ItemStoreSubscriptionFBinding((RelativeLayout) rootView, bgGoldenBorder,
          labelSelected, labelUnselected, layoutTvs, tvNumber, tvPrice, tvPricePer, tvUnit);
    }
    // getResourceName converts the integer id into package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
