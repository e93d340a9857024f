/*
 * Gives typed access to the views of the share-post layout, whose root must be a RelativeLayout,
 * so callers can fill a shared post card without looking each view up by hand. Callers get an
 * instance from one of the inflate methods, which build the view tree and pass it to bind, or by
 * calling bind on a root that is already inflated. bind finds each of the eighteen child views by
 * id and hands them all to the private constructor, so an instance exists only when every view was
 * found. All fields are final and set once, so an instance keeps pointing at the same views for as
 * long as it is held.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonHeaderView;
import com.garlabex.supermario.ui.widget.EllipsizeText;

public final class LayoutSharePostBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView icSwipeUp;

  @NonNull
  public final CommonHeaderView ivAvatar;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final LinearLayout layoutPostFeedContent;

  @NonNull
  public final RelativeLayout layoutPostInfo;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final SimpleDraweeView postImageContent;

  /**
   * The declared type must match the view in the layout, because the value that bind finds is cast
   * to this type when it is assigned.
   */
  @NonNull
  public final ConstraintLayout postVideoContent;

  @NonNull
  public final SimpleDraweeView postVideoCover;

  @NonNull
  public final EllipsizeText posterTextContent;

  @NonNull
  public final LinearLayout sharePostLayout;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvPostInfo;

  @NonNull
  public final TextView tvPostedTo;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvVideoLength;

  /**
   * Private, so bind is the only way to build an instance, and each argument reaching here has
   * already passed a null check.
   */
  private LayoutSharePostBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icLogo,
      @NonNull ImageView icSwipeUp, @NonNull CommonHeaderView ivAvatar,
      @NonNull ImageView ivPlayIcon, @NonNull LinearLayout layoutPostFeedContent,
      @NonNull RelativeLayout layoutPostInfo, @NonNull TextView moreText,
      @NonNull SimpleDraweeView postImageContent, @NonNull ConstraintLayout postVideoContent,
      @NonNull SimpleDraweeView postVideoCover, @NonNull EllipsizeText posterTextContent,
      @NonNull LinearLayout sharePostLayout, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCreatorName, @NonNull TextView tvPostInfo, @NonNull TextView tvPostedTo,
      @NonNull TextView tvSchoolName, @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.icSwipeUp = icSwipeUp;
    this.ivAvatar = ivAvatar;
    this.ivPlayIcon = ivPlayIcon;
    this.layoutPostFeedContent = layoutPostFeedContent;
    this.layoutPostInfo = layoutPostInfo;
    this.moreText = moreText;
    this.postImageContent = postImageContent;
    this.postVideoContent = postVideoContent;
    this.postVideoCover = postVideoCover;
    this.posterTextContent = posterTextContent;
    this.sharePostLayout = sharePostLayout;
    this.tvCreateTime = tvCreateTime;
    this.tvCreatorName = tvCreatorName;
    this.tvPostInfo = tvPostInfo;
    this.tvPostedTo = tvPostedTo;
    this.tvSchoolName = tvSchoolName;
    this.tvVideoLength = tvVideoLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so its identity can be compared with
    // views held elsewhere.
    return rootView;
  }

  @NonNull
  public static LayoutSharePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached anywhere nor given layout params from a
    // container, so the caller must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is always deferred with false, so the inflated root itself comes back and is what bind
    // receives.
    View root = inflater.inflate(R.layout.layout_share_post, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSharePostBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; its id is then reported.
    int id;
    // Lookups run in a fixed order and stop at the first view that is missing, so only that one is
    // reported even if several are absent; id always holds the id of the latest lookup.
    missingId: {
      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ic_swipe_up;
      ImageView icSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (icSwipeUp == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CommonHeaderView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.layout_post_feed_content;
      LinearLayout layoutPostFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostFeedContent == null) {
        break missingId;
      }

      id = R.id.layout_post_info;
      RelativeLayout layoutPostInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostInfo == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.post_image_content;
      SimpleDraweeView postImageContent = ViewBindings.findChildViewById(rootView, id);
      if (postImageContent == null) {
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
      EllipsizeText posterTextContent = ViewBindings.findChildViewById(rootView, id);
      if (posterTextContent == null) {
        break missingId;
      }

      id = R.id.share_post_layout;
      LinearLayout sharePostLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharePostLayout == null) {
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

      id = R.id.tv_post_info;
      TextView tvPostInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPostInfo == null) {
        break missingId;
      }

      id = R.id.tv_posted_to;
      TextView tvPostedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvPostedTo == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_video_length;
      TextView tvVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of a type other than
      // RelativeLayout, even when every child was found.
      return new LayoutSharePostBinding((RelativeLayout) rootView, icLogo, icSwipeUp, ivAvatar,
          ivPlayIcon, layoutPostFeedContent, layoutPostInfo, moreText, postImageContent,
          postVideoContent, postVideoCover, posterTextContent, sharePostLayout, tvCreateTime,
          tvCreatorName, tvPostInfo, tvPostedTo, tvSchoolName, tvVideoLength);
    }
    // Reached only through a break, and getResourceName turns the int id into its full resource
    // name; if the first lookup failed, for example, the name ends in ic_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
