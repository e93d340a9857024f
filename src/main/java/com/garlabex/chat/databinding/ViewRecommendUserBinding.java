/*
 * Holds typed references to the recommended-user section: a RecyclerView and two TextViews under a
 * ConstraintLayout root. Callers either inflate the layout, optionally attaching it to a parent,
 * or bind an existing view. Both routes check that all three children exist before a binding is
 * returned.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ViewRecommendUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvSuggestion;

  private ViewRecommendUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvSeeAll, @NonNull TextView tvSuggestion) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvSeeAll = tvSeeAll;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts to ConstraintLayout. Passing parent still lets the root's layout parameters be built
    // for that container.
    View root = inflater.inflate(R.layout.view_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recycle_view, tv_see_all, tv_suggestion. The first one that returns
    // null leaves its id in id and jumps to the error path, so later children are not checked.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // If the view passed to bind is not a ConstraintLayout, this throws ClassCastException even
      // when all three children were found.
      return new ViewRecommendUserBinding((ConstraintLayout) rootView, recycleView, tvSeeAll,
          tvSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
