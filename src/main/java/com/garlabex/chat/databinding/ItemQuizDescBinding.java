/*
 * Binds the item_quiz_desc layout by keeping only its LinearLayout root, since no child views are
 * looked up. Both inflate overloads build the tree and pass it to bind.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class ItemQuizDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemQuizDescBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent still supplies the root's layout params, and the root is
    // added separately. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_quiz_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizDescBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout's root element is not a LinearLayout.
    return new ItemQuizDescBinding((LinearLayout) rootView);
  }
}
