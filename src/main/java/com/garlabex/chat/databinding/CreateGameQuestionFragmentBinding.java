/*
 * Gives typed access to the game-question screen layout through a ConstraintLayout root and twelve
 * child view references. inflate builds the view tree, optionally adds it to a parent, and hands
 * it to bind. bind takes background from the root itself and looks up the other eleven children in
 * a fixed order; the first one not found stops the search and is reported by resource name in a
 * NullPointerException. Each field is final and non-null once the object exists.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterButton;

public final class CreateGameQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final DrawableCenterButton btnShare;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivShareMessageBg;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEditContent;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvLoading;

  private CreateGameQuestionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull ConstraintLayout background, @NonNull DrawableCenterButton btnShare,
      @NonNull EmojiEditText etContent, @NonNull SimpleDraweeView ivPhoto,
      @NonNull ImageView ivShareMessageBg, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutEditContent, @NonNull RelativeLayout loadingLayout,
      @NonNull PlayerView playerView, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.background = background;
    this.btnShare = btnShare;
    this.etContent = etContent;
    this.ivPhoto = ivPhoto;
    this.ivShareMessageBg = ivShareMessageBg;
    this.layoutContent = layoutContent;
    this.layoutEditContent = layoutEditContent;
    this.loadingLayout = loadingLayout;
    this.playerView = playerView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGameQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params from the root element's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGameQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below handles attachToParent, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.create_game_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGameQuestionFragmentBinding bind(@NonNull View rootView) {
    // When a required view is not found, id holds the id that was looked up last.
    int id;
    // A null result from any lookup breaks out of this block; only success returns from inside it.
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // The child search does not match rootView itself, so the root is cast instead; this step
      // cannot fail and does not touch id.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.btn_share;
      DrawableCenterButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.et_content;
      EmojiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_share_message_bg;
      ImageView ivShareMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessageBg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Here layout_content must be a RelativeLayout; a view of another class under this id throws
      // ClassCastException at this assignment.
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_edit_content;
      LinearLayout layoutEditContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditContent == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new CreateGameQuestionFragmentBinding((ConstraintLayout) rootView, arrowLeft,
          arrowRight, background, btnShare, etContent, ivPhoto, ivShareMessageBg, layoutContent,
          layoutEditContent, loadingLayout, playerView, tvLoading);
    }
    // Example: with only iv_photo absent, id is its id at this point, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
