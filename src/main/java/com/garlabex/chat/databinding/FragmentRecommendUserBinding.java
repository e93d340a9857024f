/*
 * Binds the fragment_recommend_user layout, a RelativeLayout root with two TextViews, a
 * ProgressBar and a RecyclerView, to typed final fields. Inflation and binding are split: inflate
 * creates the tree and delegates to bind, and bind can also wrap a tree built elsewhere.
 * Construction happens only after all four children are found.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentRecommendUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSelect;

  private FragmentRecommendUserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFollow, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycleView, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params here; attaching is left to
    // the addView step, so the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendUserBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first miss jumps past the return to the throw; for
    // example, with btn_follow found but progress_bar absent, id still holds R.id.progress_bar, so
    // the message names that view even if tv_select is missing too.
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast needs the passed view to be a RelativeLayout.
      return new FragmentRecommendUserBinding((RelativeLayout) rootView, btnFollow, progressBar,
          recycleView, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
