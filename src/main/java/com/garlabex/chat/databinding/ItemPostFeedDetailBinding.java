/*
 * Binds the views of the item_post_feed_detail layout to typed final fields, using the same
 * inflate, then bind, then constructor path as the feed item binding. Its twenty-two views add
 * btnLmkFollow and have no iconPostMenu or iconSwipePostMore. Every field is non-null because bind
 * constructs the object only after each lookup succeeds, and otherwise throws naming the first
 * missing id. The root is cast to LinearLayout and returned by getRoot.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.chat.ui.follow.LMKFollowButton;
import com.garlabex.common.ui.ExpandTextView;

/**
 * Each instance is tied to one inflated item_post_feed_detail tree; the fields give direct access
 * to its views.
 */
public final class ItemPostFeedDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a root lacking this view fails before any other lookup runs.
   */
  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final TextView iconPostComment;

  @NonNull
  public final TextView iconPostCommentCount;

  @NonNull
  public final TextView iconPostDislike;

  @NonNull
  public final TextView iconPostDislikeCount;

  @NonNull
  public final TextView iconPostLike;

  @NonNull
  public final TextView iconPostLikeCount;

  @NonNull
  public final TextView iconPostMore;

  @NonNull
  public final LMKAvatarView ivAvatar;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ConstraintLayout layoutPostBtns;

  @NonNull
  public final LinearLayout layoutPostFeedContent;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView postImageContents;

  @NonNull
  public final ConstraintLayout postVideoContent;

  @NonNull
  public final SimpleDraweeView postVideoCover;

  @NonNull
  public final ExpandTextView posterTextContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView thumbAnimationView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvVideoLength;

  /**
   * Private, so instances come only from bind. The parameter order must match the positional call
   * in bind exactly. Most parameters are TextView, so a mismatch among them compiles silently and
   * binds a field to the wrong view.
   */
  private ItemPostFeedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LMKFollowButton btnLmkFollow, @NonNull TextView iconPostComment,
      @NonNull TextView iconPostCommentCount, @NonNull TextView iconPostDislike,
      @NonNull TextView iconPostDislikeCount, @NonNull TextView iconPostLike,
      @NonNull TextView iconPostLikeCount, @NonNull TextView iconPostMore,
      @NonNull LMKAvatarView ivAvatar, @NonNull ImageView ivPlayIcon,
      @NonNull ConstraintLayout layoutPostBtns, @NonNull LinearLayout layoutPostFeedContent,
      @NonNull TextView moreText, @NonNull RecyclerView postImageContents,
      @NonNull ConstraintLayout postVideoContent, @NonNull SimpleDraweeView postVideoCover,
      @NonNull ExpandTextView posterTextContent, @NonNull ProgressBar progressBar,
      @NonNull LottieAnimationView thumbAnimationView, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCreatorName, @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.btnLmkFollow = btnLmkFollow;
    this.iconPostComment = iconPostComment;
    this.iconPostCommentCount = iconPostCommentCount;
    this.iconPostDislike = iconPostDislike;
    this.iconPostDislikeCount = iconPostDislikeCount;
    this.iconPostLike = iconPostLike;
    this.iconPostLikeCount = iconPostLikeCount;
    this.iconPostMore = iconPostMore;
    this.ivAvatar = ivAvatar;
    this.ivPlayIcon = ivPlayIcon;
    this.layoutPostBtns = layoutPostBtns;
    this.layoutPostFeedContent = layoutPostFeedContent;
    this.moreText = moreText;
    this.postImageContents = postImageContents;
    this.postVideoContent = postVideoContent;
    this.postVideoCover = postVideoCover;
    this.posterTextContent = posterTextContent;
    this.progressBar = progressBar;
    this.thumbAnimationView = thumbAnimationView;
    this.tvCreateTime = tvCreateTime;
    this.tvCreatorName = tvCreatorName;
    this.tvVideoLength = tvVideoLength;
  }

  /**
   * Returns the root passed to bind, the view a caller adds to a container or hands to an item
   * holder.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML do not become layout
   * params at this point.
   */
  @NonNull
  public static ItemPostFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to build layout params of the right type. The
   * inflater is always told not to attach, and attaching is decided below.
   */
  @NonNull
  public static ItemPostFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_feed_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because it is used directly to add
    // the view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Usable on any view inflated from item_post_feed_detail. The LinearLayout cast comes after all
   * lookups, so a root of another type fails with a ClassCastException, not a missing-view
   * message, when all ids are present.
   */
  @NonNull
  public static ItemPostFeedDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id and report it.
    int id;
    // Declaring id before the block keeps it in scope after a break, holding the id whose lookup
    // returned null.
    missingId: {
      // Worked case: a root without btn_lmk_follow breaks out at this first check, id stays
      // R.id.btn_lmk_follow, and none of the later lookups run.
      id = R.id.btn_lmk_follow;
      LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLmkFollow == null) {
        break missingId;
      }

      id = R.id.icon_post_comment;
      TextView iconPostComment = ViewBindings.findChildViewById(rootView, id);
      if (iconPostComment == null) {
        break missingId;
      }

      id = R.id.icon_post_comment_count;
      TextView iconPostCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (iconPostCommentCount == null) {
        break missingId;
      }

      id = R.id.icon_post_dislike;
      TextView iconPostDislike = ViewBindings.findChildViewById(rootView, id);
      if (iconPostDislike == null) {
        break missingId;
      }

      id = R.id.icon_post_dislike_count;
      TextView iconPostDislikeCount = ViewBindings.findChildViewById(rootView, id);
      if (iconPostDislikeCount == null) {
        break missingId;
      }

      id = R.id.icon_post_like;
      TextView iconPostLike = ViewBindings.findChildViewById(rootView, id);
      if (iconPostLike == null) {
        break missingId;
      }

      id = R.id.icon_post_like_count;
      TextView iconPostLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (iconPostLikeCount == null) {
        break missingId;
      }

      // Unlike the feed item binding, this sequence looks up no menu or swipe-more view, so this
      // layout need not contain those ids.
      id = R.id.icon_post_more;
      TextView iconPostMore = ViewBindings.findChildViewById(rootView, id);
      if (iconPostMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The assignment to a typed local casts the lookup result, so each view must be of its
      // declared class or a subclass, or the line throws ClassCastException.
      LMKAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.layout_post_btns;
      ConstraintLayout layoutPostBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostBtns == null) {
        break missingId;
      }

      id = R.id.layout_post_feed_content;
      LinearLayout layoutPostFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostFeedContent == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.post_image_contents;
      RecyclerView postImageContents = ViewBindings.findChildViewById(rootView, id);
      if (postImageContents == null) {
        break missingId;
      }

      id = R.id.post_video_content;
      ConstraintLayout postVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (postVideoContent == null) {
        break missingId;
      }

      id = R.id.post_video_cover;
      SimpleDraweeView postVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (postVideoCover == null) {
        break missingId;
      }

      id = R.id.poster_text_content;
      ExpandTextView posterTextContent = ViewBindings.findChildViewById(rootView, id);
      if (posterTextContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumb_animation_view;
      LottieAnimationView thumbAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (thumbAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_video_length;
      TextView tvVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null views, so no field of the new
      // binding is null.
      return new ItemPostFeedDetailBinding((LinearLayout) rootView, btnLmkFollow, iconPostComment,
          iconPostCommentCount, iconPostDislike, iconPostDislikeCount, iconPostLike,
          iconPostLikeCount, iconPostMore, ivAvatar, ivPlayIcon, layoutPostBtns,
          layoutPostFeedContent, moreText, postImageContents, postVideoContent, postVideoCover,
          posterTextContent, progressBar, thumbAnimationView, tvCreateTime, tvCreatorName,
          tvVideoLength);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows which view
    // in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
