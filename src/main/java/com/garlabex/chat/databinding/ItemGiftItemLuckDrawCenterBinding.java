/*
 * Gives typed access to a layout whose root is a constraint layout with no bound children. bind
 * wraps the root alone and exposes it through both getRoot and layoutContent. inflate works as in
 * the sibling bindings, but no child lookups follow.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class ItemGiftItemLuckDrawCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  private ItemGiftItemLuckDrawCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftItemLuckDrawCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftItemLuckDrawCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_item_luck_draw_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftItemLuckDrawCenterBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected directly with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutContent is the root itself; the cast throws ClassCastException if the root is another
    // layout type.
    ConstraintLayout layoutContent = (ConstraintLayout) rootView;

    return new ItemGiftItemLuckDrawCenterBinding((ConstraintLayout) rootView, layoutContent);
  }
}
