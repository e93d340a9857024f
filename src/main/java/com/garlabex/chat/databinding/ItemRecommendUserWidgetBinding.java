/*
 * Wraps the item_recommend_user_widget layout, whose root is itself a RecommendUserWidgetView, so
 * binding needs no child lookups. inflate creates the tree and passes it to bind, which casts the
 * root once and stores it both as the root and as recommendUserListView.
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

public final class ItemRecommendUserWidgetBinding implements ViewBinding {
  @NonNull
  private final RecommendUserWidgetView rootView;

  /**
   * Always the same object as rootView, because bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final RecommendUserWidgetView recommendUserListView;

  private ItemRecommendUserWidgetBinding(@NonNull RecommendUserWidgetView rootView,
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
  public static ItemRecommendUserWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterward keeps the inflated root as the returned view. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_user_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserWidgetBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this check is what makes a null root fail at once,
    // naming the parameter, instead of producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecommendUserWidgetView throws ClassCastException here.
    RecommendUserWidgetView recommendUserListView = (RecommendUserWidgetView) rootView;

    return new ItemRecommendUserWidgetBinding((RecommendUserWidgetView) rootView,
        recommendUserListView);
  }
}
