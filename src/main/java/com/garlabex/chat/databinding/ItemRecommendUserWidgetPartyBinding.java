/*
 * Binds the item_recommend_user_widget_party layout, whose root is a RecommendUserWidgetView and
 * which has no separately looked-up children. Either inflate overload ends in bind, which rejects
 * a null root, casts it and stores the same reference as both rootView and recommendUserListView.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.recommend.RecommendUserWidgetView;

public final class ItemRecommendUserWidgetPartyBinding implements ViewBinding {
  @NonNull
  private final RecommendUserWidgetView rootView;

  /**
   * Equal by reference to rootView. Both come from the one cast in bind, so changes through either
   * field affect the same view.
   */
  @NonNull
  public final RecommendUserWidgetView recommendUserListView;

  private ItemRecommendUserWidgetPartyBinding(@NonNull RecommendUserWidgetView rootView,
      @NonNull RecommendUserWidgetView recommendUserListView) {
    this.rootView = rootView;
    this.recommendUserListView = recommendUserListView;
  }

  @Override
  @NonNull
  public RecommendUserWidgetView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserWidgetPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserWidgetPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the return value is the inflated root. Attaching
    // is then done explicitly, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_user_widget_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserWidgetPartyBinding bind(@NonNull View rootView) {
    // A null cast would not fail in Java, so this check stops bind from building a binding around
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than RecommendUserWidgetView throws ClassCastException here.
    RecommendUserWidgetView recommendUserListView = (RecommendUserWidgetView) rootView;

    return new ItemRecommendUserWidgetPartyBinding((RecommendUserWidgetView) rootView,
        recommendUserListView);
  }
}
