/*
 * Binds the post_video_preview_fragment layout to typed fields, so callers reach its nine named
 * child views without their own lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind resolves every child by id in a fixed order and calls the private constructor
 * only after all of them are found with the expected classes. getRoot and the public fields all
 * point into that one tree.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.chat.ui.follow.LMKFollowButton;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class PostVideoPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it refers to the same child of
   * rootView for the life of this binding.
   */
  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final LMKAvatarView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutFollow;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as DisplayCutoutRelativeLayout, so the view with id title must be that class or a
   * subclass.
   */
  @NonNull
  public final DisplayCutoutRelativeLayout title;

  @NonNull
  public final TextView tvCreatorName;

  private PostVideoPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LMKFollowButton btnLmkFollow, @NonNull LMKAvatarView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete,
      @NonNull ConstraintLayout layoutFollow, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull DisplayCutoutRelativeLayout title,
      @NonNull TextView tvCreatorName) {
    this.rootView = rootView;
    this.btnLmkFollow = btnLmkFollow;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.layoutFollow = layoutFollow;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.title = title;
    this.tvCreatorName = tvCreatorName;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, matching the cast done in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostVideoPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostVideoPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies the root's
    // layout params and addView below does the attaching.
    View root = inflater.inflate(R.layout.post_video_preview_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the root is added before bind
      // runs, so it stays in parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostVideoPreviewFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if iv_close and tv_creator_name are both
      // absent, the exception names iv_close because its check runs first.
      id = R.id.btn_lmk_follow;
      // findChildViewById is generic, so a view found under this id but of an unrelated class
      // fails here with a ClassCastException rather than reaching the null check.
      LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLmkFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      LMKAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      ConstraintLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      DisplayCutoutRelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the passed root itself to
      // be a ConstraintLayout.
      return new PostVideoPreviewFragmentBinding((ConstraintLayout) rootView, btnLmkFollow,
          ivAvatar, ivClose, ivDelete, layoutFollow, playerView, progressBar, title,
          tvCreatorName);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.garlabex.chat:id/btn_lmk_follow, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
