/*
 * Binds the item_recommend_user_widget_feed layout, whose root view is a RecommendUserWidgetView,
 * so there are no children to find. The inflate path leads into bind, which checks the root for
 * null, casts it and uses that single object for both rootView and recommendUserListView.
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

public final class ItemRecommendUserWidgetFeedBinding implements ViewBinding {
  @NonNull
  private final RecommendUserWidgetView rootView;

  /**
   * Shares its object with rootView. bind hands the same cast reference to both constructor
   * parameters.
   */
  @NonNull
  public final RecommendUserWidgetView recommendUserListView;

  private ItemRecommendUserWidgetFeedBinding(@NonNull RecommendUserWidgetView rootView,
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
  public static ItemRecommendUserWidgetFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserWidgetFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because it always gets false. Attaching happens in the next
    // step, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_recommend_user_widget_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserWidgetFeedBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast silently and give a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is of any other class.
    RecommendUserWidgetView recommendUserListView = (RecommendUserWidgetView) rootView;

    return new ItemRecommendUserWidgetFeedBinding((RecommendUserWidgetView) rootView,
        recommendUserListView);
  }
}
