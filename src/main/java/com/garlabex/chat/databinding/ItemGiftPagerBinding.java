/*
 * Binds a layout whose root is itself a RecyclerView, so there are no child lookups and rootView
 * and recycleview are the same instance. bind only checks for null and casts, throwing
 * ClassCastException if the root is another view type.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class ItemGiftPagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycleview;

  private ItemGiftPagerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycleview) {
    this.rootView = rootView;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.item_gift_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPagerBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null argument is turned into a NullPointerException with
    // message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recycleview = (RecyclerView) rootView;

    return new ItemGiftPagerBinding((RecyclerView) rootView, recycleview);
  }
}
