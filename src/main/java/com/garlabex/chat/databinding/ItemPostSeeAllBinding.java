/*
 * Wraps the item_post_see_all layout, whose only exposed view is its ConstraintLayout root.
 * inflate creates the view and passes it to bind. bind needs no child lookups, so it only checks
 * the root and casts it.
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

public final class ItemPostSeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPostSeeAllBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostSeeAllBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what rejects a null root. Without it,
    // the cast below would accept null and produce a holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPostSeeAllBinding((ConstraintLayout) rootView);
  }
}
