/*
 * Gives typed access to the views of the item_store_gems layout. Either inflate overload builds
 * the view tree from that layout and passes it to bind, which can also be called on a tree the
 * caller already holds. bind resolves eight child views by id in a fixed order and builds the
 * binding only when every one is found; otherwise it throws, naming the first missing id. getRoot
 * returns the top view of the tree.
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

public final class ItemStoreGemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutSaveValue;

  @NonNull
  public final TextView tvGemsCount;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSaveValue;

  @NonNull
  public final TextView tvTag;

  private ItemStoreGemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGems,
      @NonNull LinearLayout layoutItem, @NonNull LinearLayout layoutSaveValue,
      @NonNull TextView tvGemsCount, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSaveValue, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivGems = ivGems;
    this.layoutItem = layoutItem;
    this.layoutSaveValue = layoutSaveValue;
    this.tvGemsCount = tvGemsCount;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvSaveValue = tvSaveValue;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build root layout params from, so the layout
    // width and height set on the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below via addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreGemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With tv_price absent, for example, id holds R.id.tv_price at the break, tv_save_value and
    // tv_tag are never searched, and the message names tv_price.
    missingId: {
      id = R.id.iv_gems;
      ImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_save_value;
      LinearLayout layoutSaveValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_count;
      TextView tvGemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsCount == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_save_value;
      TextView tvSaveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveValue == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new ItemStoreGemsBinding((RelativeLayout) rootView, ivGems, layoutItem,
          layoutSaveValue, tvGemsCount, tvOriginPrice, tvPrice, tvSaveValue, tvTag);
    }
    // getResourceName turns the integer id into readable package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
