/*
 * Binds the views of the item_post_feed layout to typed final fields so callers reach each one
 * without repeated lookups. A caller either inflates the layout through an inflate method, which
 * hands the new root to bind, or passes an already inflated root straight to bind. bind resolves
 * twenty-three child ids in a fixed order and builds the object only when every one is found.
 * Otherwise it throws, naming the first id it could not find. The root must be a LinearLayout, and
 * getRoot returns it.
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
import com.garlabex.common.ui.ExpandTextView;

/**
 * Each field holds one view and is final and non-null, because instances are only ever built by
 * bind after every lookup has succeeded.
 */
public final class ItemPostFeedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields hold no logic; they are set once in the constructor, so a binding stays
   * tied to the one view tree it was built from.
   */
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
  public final ImageView iconPostMenu;

  @NonNull
  public final TextView iconPostMore;

  @NonNull
  public final TextView iconSwipePostMore;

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
   * Private, so bind is the only way to build an instance. The arguments are positional and many
   * share the TextView type, so the call in bind must list them in exactly this order. Swapping
   * two TextView arguments still compiles but wires a field to the wrong view.
   */
  private ItemPostFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView iconPostComment,
      @NonNull TextView iconPostCommentCount, @NonNull TextView iconPostDislike,
      @NonNull TextView iconPostDislikeCount, @NonNull TextView iconPostLike,
      @NonNull TextView iconPostLikeCount, @NonNull ImageView iconPostMenu,
      @NonNull TextView iconPostMore, @NonNull TextView iconSwipePostMore,
      @NonNull LMKAvatarView ivAvatar, @NonNull ImageView ivPlayIcon,
      @NonNull ConstraintLayout layoutPostBtns, @NonNull LinearLayout layoutPostFeedContent,
      @NonNull TextView moreText, @NonNull RecyclerView postImageContents,
      @NonNull ConstraintLayout postVideoContent, @NonNull SimpleDraweeView postVideoCover,
      @NonNull ExpandTextView posterTextContent, @NonNull ProgressBar progressBar,
      @NonNull LottieAnimationView thumbAnimationView, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCreatorName, @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.iconPostComment = iconPostComment;
    this.iconPostCommentCount = iconPostCommentCount;
    this.iconPostDislike = iconPostDislike;
    this.iconPostDislikeCount = iconPostDislikeCount;
    this.iconPostLike = iconPostLike;
    this.iconPostLikeCount = iconPostLikeCount;
    this.iconPostMenu = iconPostMenu;
    this.iconPostMore = iconPostMore;
    this.iconSwipePostMore = iconSwipePostMore;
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
   * Returns the same LinearLayout that bind received, not a copy or a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build layout params from and the root's
   * layout_ attributes in the XML are not applied until some container gives it params.
   */
  @NonNull
  public static ItemPostFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater only so the root gets layout params matching
   * that parent's type. The inflater is always told not to attach.
   */
  @NonNull
  public static ItemPostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_feed, parent, false);
    // Attaching happens here, after inflation, so when attachToParent is true the parent must be
    // non-null, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the new
    // root is already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout. The cast to LinearLayout happens only after all
   * lookups succeed, so a root of another type that has every id fails with a ClassCastException,
   * not the missing-view message.
   */
  @NonNull
  public static ItemPostFeedBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id and report it.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the last id
    // tried, which is the one that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the earliest in this sequence is reported.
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

      // The declared local type decides the cast applied to the generic lookup result, so the view
      // at icon_post_menu must be an ImageView or a subclass, unlike the TextViews around it.
      id = R.id.icon_post_menu;
      ImageView iconPostMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconPostMenu == null) {
        break missingId;
      }

      id = R.id.icon_post_more;
      TextView iconPostMore = ViewBindings.findChildViewById(rootView, id);
      if (iconPostMore == null) {
        break missingId;
      }

      id = R.id.icon_swipe_post_more;
      TextView iconSwipePostMore = ViewBindings.findChildViewById(rootView, id);
      if (iconSwipePostMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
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

      // Reached only when all twenty-three lookups returned non-null, which is what lets every
      // field be marked @NonNull.
      return new ItemPostFeedBinding((LinearLayout) rootView, iconPostComment, iconPostCommentCount,
          iconPostDislike, iconPostDislikeCount, iconPostLike, iconPostLikeCount, iconPostMenu,
          iconPostMore, iconSwipePostMore, ivAvatar, ivPlayIcon, layoutPostBtns,
          layoutPostFeedContent, moreText, postImageContents, postVideoContent, postVideoCover,
          posterTextContent, progressBar, thumbAnimationView, tvCreateTime, tvCreatorName,
          tvVideoLength);
    }
    // Worked case: if more_text is absent, the lookups up to layout_post_feed_content succeed and
    // id is left at R.id.more_text. getResourceName then turns it into the package:id/more_text
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
