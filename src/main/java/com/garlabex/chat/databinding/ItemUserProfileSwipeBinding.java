/*
 * Binds the views of the item_user_profile_swipe layout to typed final fields, so callers reach
 * each child without their own lookups. Both inflate overloads inflate that layout and pass its
 * root to bind, and bind can also be called directly on a root that was already inflated. bind
 * looks up 45 children by id in a fixed order and casts the root itself to LinearLayout. It calls
 * the private constructor only when every lookup succeeds; otherwise it throws, naming the first
 * id it could not find. After construction the field references never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garlabex.amour.view.GradientCover;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

/**
 * Holds one set of view references for one inflated copy of the layout, so each list item or
 * screen that inflates it needs its own instance.
 */
public final class ItemUserProfileSwipeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same object that the public
   * itemRoot field holds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once built, and holds the child that bind found under
   * the matching id; for example, btnAddPhotos comes from R.id.btn_add_photos.
   */
  @NonNull
  public final TextView btnAddPhotos;

  @NonNull
  public final LMKAvatarView commonHeader;

  @NonNull
  public final GradientCover coverGradientLeft;

  @NonNull
  public final GradientCover coverGradientRight;

  @NonNull
  public final RelativeLayout coverSuperLike;

  @NonNull
  public final ImageView imageView;

  /**
   * Not looked up by id: it is the root view itself, cast in bind.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivBlackEyes;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLikes;

  @NonNull
  public final ImageView ivProfileGender;

  @NonNull
  public final ImageView ivSuperLike;

  @NonNull
  public final ImageView ivSwipeAction;

  @NonNull
  public final LinearLayout layoutAboutMe;

  @NonNull
  public final ConstraintLayout layoutAddPhotos;

  @NonNull
  public final LinearLayout layoutAlbum;

  @NonNull
  public final LinearLayout layoutAlbumIndicators;

  @NonNull
  public final LinearLayout layoutInterests;

  @NonNull
  public final LinearLayout layoutJob;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final LinearLayout layoutMyEnters;

  @NonNull
  public final LinearLayout layoutMyFollows;

  @NonNull
  public final LinearLayout layoutMyGems;

  @NonNull
  public final RelativeLayout layoutMyLikes;

  @NonNull
  public final RelativeLayout layoutMyViews;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final LinearLayout layoutSchool;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final ConstraintLayout layoutUserProfile;

  /**
   * Typed as plain View, so any view class found under line_about_me is accepted without a class
   * mismatch.
   */
  @NonNull
  public final View lineAboutMe;

  @NonNull
  public final View lineSchoolAndJob;

  @NonNull
  public final ImageView pointProfileInfo;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager, so the caller must
   * supply them before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAboutMeContent;

  @NonNull
  public final TextView tvGemCount;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvLikesRedPoint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPopularScore;

  @NonNull
  public final TextView tvProfileInfo;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSchoolNotActivated;

  @NonNull
  public final TextView tvViewsRedPoint;

  /**
   * As with rvInterests, no adapter is set here, and the pager stays empty until the caller
   * attaches one.
   */
  @NonNull
  public final ViewPager2 vpAlbum;

  /**
   * Private, so the only way to get an instance is bind, which passes non-null views for every
   * parameter.
   */
  private ItemUserProfileSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddPhotos, @NonNull LMKAvatarView commonHeader,
      @NonNull GradientCover coverGradientLeft, @NonNull GradientCover coverGradientRight,
      @NonNull RelativeLayout coverSuperLike, @NonNull ImageView imageView,
      @NonNull LinearLayout itemRoot, @NonNull ImageView ivBlackEyes, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLikes, @NonNull ImageView ivProfileGender,
      @NonNull ImageView ivSuperLike, @NonNull ImageView ivSwipeAction,
      @NonNull LinearLayout layoutAboutMe, @NonNull ConstraintLayout layoutAddPhotos,
      @NonNull LinearLayout layoutAlbum, @NonNull LinearLayout layoutAlbumIndicators,
      @NonNull LinearLayout layoutInterests, @NonNull LinearLayout layoutJob,
      @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutMyEnters,
      @NonNull LinearLayout layoutMyFollows, @NonNull LinearLayout layoutMyGems,
      @NonNull RelativeLayout layoutMyLikes, @NonNull RelativeLayout layoutMyViews,
      @NonNull ConstraintLayout layoutName, @NonNull LinearLayout layoutSchool,
      @NonNull LinearLayout layoutScore, @NonNull LinearLayout layoutUserInfo,
      @NonNull ConstraintLayout layoutUserProfile, @NonNull View lineAboutMe,
      @NonNull View lineSchoolAndJob, @NonNull ImageView pointProfileInfo,
      @NonNull RecyclerView rvInterests, @NonNull TextView text,
      @NonNull TextView tvAboutMeContent, @NonNull TextView tvGemCount,
      @NonNull TextView tvJobName, @NonNull TextView tvLikesRedPoint, @NonNull TextView tvName,
      @NonNull TextView tvPopularScore, @NonNull TextView tvProfileInfo,
      @NonNull TextView tvSchoolName, @NonNull TextView tvSchoolNotActivated,
      @NonNull TextView tvViewsRedPoint, @NonNull ViewPager2 vpAlbum) {
    this.rootView = rootView;
    this.btnAddPhotos = btnAddPhotos;
    this.commonHeader = commonHeader;
    this.coverGradientLeft = coverGradientLeft;
    this.coverGradientRight = coverGradientRight;
    this.coverSuperLike = coverSuperLike;
    this.imageView = imageView;
    this.itemRoot = itemRoot;
    this.ivBlackEyes = ivBlackEyes;
    this.ivLevel = ivLevel;
    this.ivLikes = ivLikes;
    this.ivProfileGender = ivProfileGender;
    this.ivSuperLike = ivSuperLike;
    this.ivSwipeAction = ivSwipeAction;
    this.layoutAboutMe = layoutAboutMe;
    this.layoutAddPhotos = layoutAddPhotos;
    this.layoutAlbum = layoutAlbum;
    this.layoutAlbumIndicators = layoutAlbumIndicators;
    this.layoutInterests = layoutInterests;
    this.layoutJob = layoutJob;
    this.layoutLevel = layoutLevel;
    this.layoutMyEnters = layoutMyEnters;
    this.layoutMyFollows = layoutMyFollows;
    this.layoutMyGems = layoutMyGems;
    this.layoutMyLikes = layoutMyLikes;
    this.layoutMyViews = layoutMyViews;
    this.layoutName = layoutName;
    this.layoutSchool = layoutSchool;
    this.layoutScore = layoutScore;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserProfile = layoutUserProfile;
    this.lineAboutMe = lineAboutMe;
    this.lineSchoolAndJob = lineSchoolAndJob;
    this.pointProfileInfo = pointProfileInfo;
    this.rvInterests = rvInterests;
    this.text = text;
    this.tvAboutMeContent = tvAboutMeContent;
    this.tvGemCount = tvGemCount;
    this.tvJobName = tvJobName;
    this.tvLikesRedPoint = tvLikesRedPoint;
    this.tvName = tvName;
    this.tvPopularScore = tvPopularScore;
    this.tvProfileInfo = tvProfileInfo;
    this.tvSchoolName = tvSchoolName;
    this.tvSchoolNotActivated = tvSchoolNotActivated;
    this.tvViewsRedPoint = tvViewsRedPoint;
    this.vpAlbum = vpAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @NonNull
  public static ItemUserProfileSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemUserProfileSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. The parent is passed
    // only so the root's layout params are built for it. Attaching is then done separately, so the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.item_user_profile_swipe, parent, false);
    // If attaching were left to inflate, it would return the parent, and bind would search the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child still throws from bind even after the root was added to parent, so the
    // parent keeps the added view in that case.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated. The root must be a LinearLayout, because it is
   * cast to one, and a different root class fails with ClassCastException rather than the
   * missing-id message.
   */
  @NonNull
  public static ItemUserProfileSwipeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so at any break it holds exactly the id that failed. For
    // example, if only tv_name is absent, the lookups run through tv_likes_red_point, id becomes
    // R.id.tv_name, the lookup returns null, and the block is left with that value.
    missingId: {
      id = R.id.btn_add_photos;
      // findChildViewById searches the root's descendants, not the root itself. If a view exists
      // under the id but has a different class, the assignment to the typed local throws
      // ClassCastException rather than reaching the null check.
      TextView btnAddPhotos = ViewBindings.findChildViewById(rootView, id);
      // Only the first missing view in this order is reported. If several are absent, fixing one
      // can reveal the next on the following run.
      if (btnAddPhotos == null) {
        break missingId;
      }

      id = R.id.common_header;
      LMKAvatarView commonHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.cover_gradient_left;
      GradientCover coverGradientLeft = ViewBindings.findChildViewById(rootView, id);
      if (coverGradientLeft == null) {
        break missingId;
      }

      id = R.id.cover_gradient_right;
      GradientCover coverGradientRight = ViewBindings.findChildViewById(rootView, id);
      if (coverGradientRight == null) {
        break missingId;
      }

      id = R.id.cover_super_like;
      RelativeLayout coverSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (coverSuperLike == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is not among its own children, so it is taken by casting rather than by a lookup;
      // no id is set and there is no null check for it.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.iv_black_eyes;
      ImageView ivBlackEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackEyes == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_likes;
      ImageView ivLikes = ViewBindings.findChildViewById(rootView, id);
      if (ivLikes == null) {
        break missingId;
      }

      id = R.id.iv_profile_gender;
      ImageView ivProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileGender == null) {
        break missingId;
      }

      id = R.id.iv_super_like;
      ImageView ivSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLike == null) {
        break missingId;
      }

      id = R.id.iv_swipe_action;
      ImageView ivSwipeAction = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeAction == null) {
        break missingId;
      }

      id = R.id.layout_about_me;
      LinearLayout layoutAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutMe == null) {
        break missingId;
      }

      id = R.id.layout_add_photos;
      ConstraintLayout layoutAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPhotos == null) {
        break missingId;
      }

      id = R.id.layout_album;
      LinearLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.layout_album_indicators;
      LinearLayout layoutAlbumIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumIndicators == null) {
        break missingId;
      }

      id = R.id.layout_interests;
      LinearLayout layoutInterests = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterests == null) {
        break missingId;
      }

      id = R.id.layout_job;
      LinearLayout layoutJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutJob == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_my_enters;
      LinearLayout layoutMyEnters = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyEnters == null) {
        break missingId;
      }

      id = R.id.layout_my_follows;
      LinearLayout layoutMyFollows = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyFollows == null) {
        break missingId;
      }

      id = R.id.layout_my_gems;
      LinearLayout layoutMyGems = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyGems == null) {
        break missingId;
      }

      id = R.id.layout_my_likes;
      RelativeLayout layoutMyLikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyLikes == null) {
        break missingId;
      }

      id = R.id.layout_my_views;
      RelativeLayout layoutMyViews = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyViews == null) {
        break missingId;
      }

      id = R.id.layout_name;
      ConstraintLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_school;
      LinearLayout layoutSchool = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchool == null) {
        break missingId;
      }

      id = R.id.layout_score;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_profile;
      ConstraintLayout layoutUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserProfile == null) {
        break missingId;
      }

      id = R.id.line_about_me;
      View lineAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (lineAboutMe == null) {
        break missingId;
      }

      id = R.id.line_school_and_job;
      View lineSchoolAndJob = ViewBindings.findChildViewById(rootView, id);
      if (lineSchoolAndJob == null) {
        break missingId;
      }

      id = R.id.point_profile_info;
      ImageView pointProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (pointProfileInfo == null) {
        break missingId;
      }

      id = R.id.rv_interests;
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_about_me_content;
      TextView tvAboutMeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMeContent == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      id = R.id.tv_job_name;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tv_likes_red_point;
      TextView tvLikesRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_popular_score;
      TextView tvPopularScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularScore == null) {
        break missingId;
      }

      id = R.id.tv_profile_info;
      TextView tvProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_school_not_activated;
      TextView tvSchoolNotActivated = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolNotActivated == null) {
        break missingId;
      }

      id = R.id.tv_views_red_point;
      TextView tvViewsRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsRedPoint == null) {
        break missingId;
      }

      id = R.id.vp_album;
      ViewPager2 vpAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vpAlbum == null) {
        break missingId;
      }

      // rootView is cast again, so getRoot and itemRoot return the same object.
      return new ItemUserProfileSwipeBinding((LinearLayout) rootView, btnAddPhotos, commonHeader,
          coverGradientLeft, coverGradientRight, coverSuperLike, imageView, itemRoot, ivBlackEyes,
          ivLevel, ivLikes, ivProfileGender, ivSuperLike, ivSwipeAction, layoutAboutMe,
          layoutAddPhotos, layoutAlbum, layoutAlbumIndicators, layoutInterests, layoutJob,
          layoutLevel, layoutMyEnters, layoutMyFollows, layoutMyGems, layoutMyLikes, layoutMyViews,
          layoutName, layoutSchool, layoutScore, layoutUserInfo, layoutUserProfile, lineAboutMe,
          lineSchoolAndJob, pointProfileInfo, rvInterests, text, tvAboutMeContent, tvGemCount,
          tvJobName, tvLikesRedPoint, tvName, tvPopularScore, tvProfileInfo, tvSchoolName,
          tvSchoolNotActivated, tvViewsRedPoint, vpAlbum);
    }
    // getResourceName returns the full package:type/entry form, so a missing vp_album is reported
    // with a name ending in id/vp_album rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor the inflate overloads declare a throws clause,
    // and callers that do not catch it fail at the point of binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
