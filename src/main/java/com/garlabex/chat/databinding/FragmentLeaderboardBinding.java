/*
 * Gives typed access to the views of the fragment_leaderboard layout. Either inflate overload
 * builds the tree from that layout and hands its root to bind. bind looks up each required child
 * by id, stops at the first one absent, and only then calls the private constructor. Since nothing
 * else calls that constructor, every field of a built instance refers to a found view. Callers
 * that already hold an inflated tree can call bind directly.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class FragmentLeaderboardBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the concrete RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivMyAvatar;

  @NonNull
  public final LinearLayout layoutMyMoreGems;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGemIcon;

  @NonNull
  public final TextView tvMyGems;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyRank;

  private FragmentLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivMyAvatar, @NonNull LinearLayout layoutMyMoreGems,
      @NonNull RelativeLayout loading, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycleView, @NonNull TextView tvEmpty, @NonNull TextView tvGemIcon,
      @NonNull TextView tvMyGems, @NonNull TextView tvMyName, @NonNull TextView tvMyRank) {
    this.rootView = rootView;
    this.ivMyAvatar = ivMyAvatar;
    this.layoutMyMoreGems = layoutMyMoreGems;
    this.loading = loading;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.tvEmpty = tvEmpty;
    this.tvGemIcon = tvGemIcon;
    this.tvMyGems = tvMyGems;
    this.tvMyName = tvMyName;
    this.tvMyRank = tvMyRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped and the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params of the parent's type. Attaching stays
    // false and is done by addView below, because inflating with attach set would return the
    // parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first null. Example: if the tree holds
    // iv_my_avatar but not layout_my_more_gems, the second check breaks out with id equal to
    // R.id.layout_my_more_gems. Later views such as tv_my_rank are then never searched, even if
    // they are also missing.
    missingId: {
      id = R.id.iv_my_avatar;
      SimpleDraweeView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.layout_my_more_gems;
      LinearLayout layoutMyMoreGems = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyMoreGems == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_gem_icon;
      TextView tvGemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvGemIcon == null) {
        break missingId;
      }

      id = R.id.tv_my_gems;
      TextView tvMyGems = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGems == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view; the unchecked cast means a root that
      // is not a RelativeLayout fails here with a ClassCastException.
      return new FragmentLeaderboardBinding((RelativeLayout) rootView, ivMyAvatar,
          layoutMyMoreGems, loading, progressBar, recycleView, tvEmpty, tvGemIcon, tvMyGems,
          tvMyName, tvMyRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
