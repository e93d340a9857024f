/*
 * Exposes the views of one inflated profile layout as typed final fields, so callers can reach
 * them without repeated id lookups. The two inflate methods turn the layout resource into a view
 * tree and pass its root to bind. bind looks up every required child by id, and only when all of
 * them are found does it call the private constructor that stores them. Because the constructor is
 * private and bind is its only caller, an existing instance has a non-null value in every public
 * field. The root must be a LinearLayout, since bind casts it to that type. Each instance holds
 * only its own view tree and shares no state with other instances.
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

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this concrete type. The
 * class has no behaviour beyond the lookups in bind and the references it stores.
 */
public final class ItemUserProfileBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is kept private and is only exposed through getRoot, which
   * returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarMagicWand;

  /**
   * LMKAvatarView is an app class rather than a platform widget. As with every field, bind checks
   * only that a view with the id exists. findChildViewById returns an unchecked generic type, so a
   * view of another class under the same id fails with a ClassCastException when it is assigned in
   * bind, not with the missing-view error.
   */
  @NonNull
  public final LMKAvatarView commonHeader;

  @NonNull
  public final ImageView icPopularScoreHelp;

  @NonNull
  public final ImageView ivBlackEyes;

  @NonNull
  public final ImageView ivEditAboutName;

  @NonNull
  public final ImageView ivEditAlbum;

  @NonNull
  public final ImageView ivEditInterests;

  @NonNull
  public final ImageView ivEditJob;

  @NonNull
  public final ImageView ivEditSchoolName;

  @NonNull
  public final ImageView ivInterestExpandArrow;

  @NonNull
  public final ImageView ivInterestMasking;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelHelp;

  @NonNull
  public final ImageView ivLikes;

  @NonNull
  public final ImageView ivProfileGender;

  @NonNull
  public final ImageView ivSchoolNotVerified;

  @NonNull
  public final LinearLayout layoutAboutMe;

  @NonNull
  public final LinearLayout layoutAlbum;

  /**
   * The field types mirror the tags in the layout file: several count containers are
   * RelativeLayout, while other sections are LinearLayout or ConstraintLayout. If a tag's class
   * changes in the layout, the type must change both here and in the matching local in bind.
   */
  @NonNull
  public final RelativeLayout layoutFollowerCount;

  @NonNull
  public final RelativeLayout layoutFollowingCount;

  @NonNull
  public final LinearLayout layoutInterests;

  @NonNull
  public final LinearLayout layoutJob;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final RelativeLayout layoutMutualCount;

  @NonNull
  public final LinearLayout layoutMyEnters;

  @NonNull
  public final LinearLayout layoutMyGems;

  @NonNull
  public final LinearLayout layoutMyGifts;

  @NonNull
  public final RelativeLayout layoutMyLikes;

  @NonNull
  public final RelativeLayout layoutMyViews;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final ConstraintLayout layoutPostText;

  @NonNull
  public final RelativeLayout layoutPostsCount;

  @NonNull
  public final LinearLayout layoutSchool;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final ConstraintLayout layoutSecure;

  @NonNull
  public final ConstraintLayout layoutUploadPhotos;

  @NonNull
  public final LinearLayout layoutUserInfo;

  /**
   * The line fields are typed as plain View, so callers can use only View methods, such as
   * visibility, without a cast.
   */
  @NonNull
  public final View lineAboutMe;

  @NonNull
  public final View lineAlbum;

  @NonNull
  public final View lineInterest;

  @NonNull
  public final View lineJob;

  @NonNull
  public final View lineSchool;

  @NonNull
  public final ImageView pointProfileInfo;

  /**
   * The declared type is LinearLayout, so callers get the LinearLayout API here. rvInterests is
   * the only field typed as RecyclerView.
   */
  @NonNull
  public final LinearLayout rvAlbum;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvAboutMeContent;

  @NonNull
  public final TextView tvAddYourJob;

  @NonNull
  public final TextView tvAddYourSchool;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvLikesRedPoint;

  @NonNull
  public final TextView tvMutualCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPopularScore;

  @NonNull
  public final TextView tvPosts;

  @NonNull
  public final TextView tvPostsCount;

  @NonNull
  public final TextView tvProfileInfo;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSchoolNotActivated;

  @NonNull
  public final TextView tvViewsRedPoint;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Many parameters share a type,
   * for example fifteen ImageViews in a row, so the argument order in bind must match this list
   * exactly. Swapping two arguments of the same type still compiles but wires the wrong view to a
   * field.
   */
  private ItemUserProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarMagicWand,
      @NonNull LMKAvatarView commonHeader, @NonNull ImageView icPopularScoreHelp,
      @NonNull ImageView ivBlackEyes, @NonNull ImageView ivEditAboutName,
      @NonNull ImageView ivEditAlbum, @NonNull ImageView ivEditInterests,
      @NonNull ImageView ivEditJob, @NonNull ImageView ivEditSchoolName,
      @NonNull ImageView ivInterestExpandArrow, @NonNull ImageView ivInterestMasking,
      @NonNull ImageView ivLevel, @NonNull ImageView ivLevelHelp, @NonNull ImageView ivLikes,
      @NonNull ImageView ivProfileGender, @NonNull ImageView ivSchoolNotVerified,
      @NonNull LinearLayout layoutAboutMe, @NonNull LinearLayout layoutAlbum,
      @NonNull RelativeLayout layoutFollowerCount, @NonNull RelativeLayout layoutFollowingCount,
      @NonNull LinearLayout layoutInterests, @NonNull LinearLayout layoutJob,
      @NonNull LinearLayout layoutLevel, @NonNull RelativeLayout layoutMutualCount,
      @NonNull LinearLayout layoutMyEnters, @NonNull LinearLayout layoutMyGems,
      @NonNull LinearLayout layoutMyGifts, @NonNull RelativeLayout layoutMyLikes,
      @NonNull RelativeLayout layoutMyViews, @NonNull ConstraintLayout layoutName,
      @NonNull ConstraintLayout layoutPostText, @NonNull RelativeLayout layoutPostsCount,
      @NonNull LinearLayout layoutSchool, @NonNull LinearLayout layoutScore,
      @NonNull ConstraintLayout layoutSecure, @NonNull ConstraintLayout layoutUploadPhotos,
      @NonNull LinearLayout layoutUserInfo, @NonNull View lineAboutMe, @NonNull View lineAlbum,
      @NonNull View lineInterest, @NonNull View lineJob, @NonNull View lineSchool,
      @NonNull ImageView pointProfileInfo, @NonNull LinearLayout rvAlbum,
      @NonNull RecyclerView rvInterests, @NonNull TextView tvAboutMe,
      @NonNull TextView tvAboutMeContent, @NonNull TextView tvAddYourJob,
      @NonNull TextView tvAddYourSchool, @NonNull TextView tvAlbum,
      @NonNull TextView tvFollowerCount, @NonNull TextView tvFollowingCount,
      @NonNull TextView tvInterest, @NonNull TextView tvJob, @NonNull TextView tvJobName,
      @NonNull TextView tvLikesRedPoint, @NonNull TextView tvMutualCount, @NonNull TextView tvName,
      @NonNull TextView tvPopularScore, @NonNull TextView tvPosts, @NonNull TextView tvPostsCount,
      @NonNull TextView tvProfileInfo, @NonNull TextView tvSchool, @NonNull TextView tvSchoolName,
      @NonNull TextView tvSchoolNotActivated, @NonNull TextView tvViewsRedPoint) {
    // The references are stored as they arrive, with no null checks, because bind has already
    // rejected any missing view.
    this.rootView = rootView;
    this.avatarMagicWand = avatarMagicWand;
    this.commonHeader = commonHeader;
    this.icPopularScoreHelp = icPopularScoreHelp;
    this.ivBlackEyes = ivBlackEyes;
    this.ivEditAboutName = ivEditAboutName;
    this.ivEditAlbum = ivEditAlbum;
    this.ivEditInterests = ivEditInterests;
    this.ivEditJob = ivEditJob;
    this.ivEditSchoolName = ivEditSchoolName;
    this.ivInterestExpandArrow = ivInterestExpandArrow;
    this.ivInterestMasking = ivInterestMasking;
    this.ivLevel = ivLevel;
    this.ivLevelHelp = ivLevelHelp;
    this.ivLikes = ivLikes;
    this.ivProfileGender = ivProfileGender;
    this.ivSchoolNotVerified = ivSchoolNotVerified;
    this.layoutAboutMe = layoutAboutMe;
    this.layoutAlbum = layoutAlbum;
    this.layoutFollowerCount = layoutFollowerCount;
    this.layoutFollowingCount = layoutFollowingCount;
    this.layoutInterests = layoutInterests;
    this.layoutJob = layoutJob;
    this.layoutLevel = layoutLevel;
    this.layoutMutualCount = layoutMutualCount;
    this.layoutMyEnters = layoutMyEnters;
    this.layoutMyGems = layoutMyGems;
    this.layoutMyGifts = layoutMyGifts;
    this.layoutMyLikes = layoutMyLikes;
    this.layoutMyViews = layoutMyViews;
    this.layoutName = layoutName;
    this.layoutPostText = layoutPostText;
    this.layoutPostsCount = layoutPostsCount;
    this.layoutSchool = layoutSchool;
    this.layoutScore = layoutScore;
    this.layoutSecure = layoutSecure;
    this.layoutUploadPhotos = layoutUploadPhotos;
    this.layoutUserInfo = layoutUserInfo;
    this.lineAboutMe = lineAboutMe;
    this.lineAlbum = lineAlbum;
    this.lineInterest = lineInterest;
    this.lineJob = lineJob;
    this.lineSchool = lineSchool;
    this.pointProfileInfo = pointProfileInfo;
    this.rvAlbum = rvAlbum;
    this.rvInterests = rvInterests;
    this.tvAboutMe = tvAboutMe;
    this.tvAboutMeContent = tvAboutMeContent;
    this.tvAddYourJob = tvAddYourJob;
    this.tvAddYourSchool = tvAddYourSchool;
    this.tvAlbum = tvAlbum;
    this.tvFollowerCount = tvFollowerCount;
    this.tvFollowingCount = tvFollowingCount;
    this.tvInterest = tvInterest;
    this.tvJob = tvJob;
    this.tvJobName = tvJobName;
    this.tvLikesRedPoint = tvLikesRedPoint;
    this.tvMutualCount = tvMutualCount;
    this.tvName = tvName;
    this.tvPopularScore = tvPopularScore;
    this.tvPosts = tvPosts;
    this.tvPostsCount = tvPostsCount;
    this.tvProfileInfo = tvProfileInfo;
    this.tvSchool = tvSchool;
    this.tvSchoolName = tvSchoolName;
    this.tvSchoolNotActivated = tvSchoolNotActivated;
    this.tvViewsRedPoint = tvViewsRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call. The return type narrows ViewBinding's View to
    // LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes from XML are not applied, and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true. With true, LayoutInflater
    // would return the parent instead of the layout root, and bind needs the layout root. The
    // parent is still passed so that the root's layout parameters are created for that parent's
    // type.
    View root = inflater.inflate(R.layout.item_user_profile, parent, false);
    // Attaching is done by hand after inflation. attachToParent true therefore requires a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. Its exception, if a view is missing, reaches the caller
    // of inflate unchanged.
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as that tree contains every id below
   * and its root is a LinearLayout. Lookups run in field order, and the first missing id ends the
   * search.
   */
  @NonNull
  public static ItemUserProfileBinding bind(@NonNull View rootView) {
    // Every lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The labelled block works as a forward jump: any break skips the construction and lands at
    // the error code. Before each lookup, id is set to the id about to be tried, so after a break
    // it holds the id that was not found.
    missingId: {
      // Worked case: if avatar_magic_wand is found but common_header is not, id equals
      // R.id.common_header at the break. The message then names common_header, and no later id is
      // examined.
      id = R.id.avatar_magic_wand;
      ImageView avatarMagicWand = ViewBindings.findChildViewById(rootView, id);
      if (avatarMagicWand == null) {
        break missingId;
      }

      id = R.id.common_header;
      LMKAvatarView commonHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.ic_popular_score_help;
      ImageView icPopularScoreHelp = ViewBindings.findChildViewById(rootView, id);
      if (icPopularScoreHelp == null) {
        break missingId;
      }

      id = R.id.iv_black_eyes;
      ImageView ivBlackEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackEyes == null) {
        break missingId;
      }

      id = R.id.iv_edit_about_name;
      ImageView ivEditAboutName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAboutName == null) {
        break missingId;
      }

      id = R.id.iv_edit_album;
      ImageView ivEditAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAlbum == null) {
        break missingId;
      }

      id = R.id.iv_edit_interests;
      ImageView ivEditInterests = ViewBindings.findChildViewById(rootView, id);
      if (ivEditInterests == null) {
        break missingId;
      }

      id = R.id.iv_edit_job;
      ImageView ivEditJob = ViewBindings.findChildViewById(rootView, id);
      if (ivEditJob == null) {
        break missingId;
      }

      id = R.id.iv_edit_school_name;
      ImageView ivEditSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSchoolName == null) {
        break missingId;
      }

      id = R.id.iv_interest_expand_arrow;
      ImageView ivInterestExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInterestExpandArrow == null) {
        break missingId;
      }

      id = R.id.iv_interest_masking;
      ImageView ivInterestMasking = ViewBindings.findChildViewById(rootView, id);
      if (ivInterestMasking == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_help;
      ImageView ivLevelHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelHelp == null) {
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

      id = R.id.iv_school_not_verified;
      ImageView ivSchoolNotVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivSchoolNotVerified == null) {
        break missingId;
      }

      id = R.id.layout_about_me;
      LinearLayout layoutAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutMe == null) {
        break missingId;
      }

      id = R.id.layout_album;
      LinearLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.layout_follower_count;
      RelativeLayout layoutFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowerCount == null) {
        break missingId;
      }

      id = R.id.layout_following_count;
      RelativeLayout layoutFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowingCount == null) {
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

      id = R.id.layout_mutual_count;
      RelativeLayout layoutMutualCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMutualCount == null) {
        break missingId;
      }

      id = R.id.layout_my_enters;
      LinearLayout layoutMyEnters = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyEnters == null) {
        break missingId;
      }

      id = R.id.layout_my_gems;
      LinearLayout layoutMyGems = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyGems == null) {
        break missingId;
      }

      id = R.id.layout_my_gifts;
      LinearLayout layoutMyGifts = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyGifts == null) {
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

      id = R.id.layout_post_text;
      ConstraintLayout layoutPostText = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostText == null) {
        break missingId;
      }

      id = R.id.layout_posts_count;
      RelativeLayout layoutPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostsCount == null) {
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

      id = R.id.layout_secure;
      ConstraintLayout layoutSecure = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecure == null) {
        break missingId;
      }

      id = R.id.layout_upload_photos;
      ConstraintLayout layoutUploadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPhotos == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.line_about_me;
      View lineAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (lineAboutMe == null) {
        break missingId;
      }

      id = R.id.line_album;
      View lineAlbum = ViewBindings.findChildViewById(rootView, id);
      if (lineAlbum == null) {
        break missingId;
      }

      id = R.id.line_interest;
      View lineInterest = ViewBindings.findChildViewById(rootView, id);
      if (lineInterest == null) {
        break missingId;
      }

      id = R.id.line_job;
      View lineJob = ViewBindings.findChildViewById(rootView, id);
      if (lineJob == null) {
        break missingId;
      }

      id = R.id.line_school;
      View lineSchool = ViewBindings.findChildViewById(rootView, id);
      if (lineSchool == null) {
        break missingId;
      }

      id = R.id.point_profile_info;
      ImageView pointProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (pointProfileInfo == null) {
        break missingId;
      }

      // This lookup is assigned to a LinearLayout, so a view of any other class under rv_album
      // fails here with a ClassCastException.
      id = R.id.rv_album;
      LinearLayout rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rv_interests;
      // rv_interests must resolve to a RecyclerView or a subclass of it. A plain ViewGroup under
      // this id fails the same way as in the rv_album case.
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.tv_about_me;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_about_me_content;
      TextView tvAboutMeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMeContent == null) {
        break missingId;
      }

      id = R.id.tv_add_your_job;
      TextView tvAddYourJob = ViewBindings.findChildViewById(rootView, id);
      if (tvAddYourJob == null) {
        break missingId;
      }

      id = R.id.tv_add_your_school;
      TextView tvAddYourSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvAddYourSchool == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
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

      id = R.id.tv_mutual_count;
      TextView tvMutualCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMutualCount == null) {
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

      id = R.id.tv_posts;
      TextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      id = R.id.tv_posts_count;
      TextView tvPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsCount == null) {
        break missingId;
      }

      id = R.id.tv_profile_info;
      TextView tvProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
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

      // This is the last required lookup. Reaching the return below means all sixty-six child
      // views were found.
      id = R.id.tv_views_red_point;
      TextView tvViewsRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvViewsRedPoint == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root's class. A non-LinearLayout root passes
      // every lookup above and then throws a ClassCastException here, not the missing-view error.
      return new ItemUserProfileBinding((LinearLayout) rootView, avatarMagicWand, commonHeader,
          icPopularScoreHelp, ivBlackEyes, ivEditAboutName, ivEditAlbum, ivEditInterests,
          ivEditJob, ivEditSchoolName, ivInterestExpandArrow, ivInterestMasking, ivLevel,
          ivLevelHelp, ivLikes, ivProfileGender, ivSchoolNotVerified, layoutAboutMe, layoutAlbum,
          layoutFollowerCount, layoutFollowingCount, layoutInterests, layoutJob, layoutLevel,
          layoutMutualCount, layoutMyEnters, layoutMyGems, layoutMyGifts, layoutMyLikes,
          layoutMyViews, layoutName, layoutPostText, layoutPostsCount, layoutSchool, layoutScore,
          layoutSecure, layoutUploadPhotos, layoutUserInfo, lineAboutMe, lineAlbum, lineInterest,
          lineJob, lineSchool, pointProfileInfo, rvAlbum, rvInterests, tvAboutMe,
          tvAboutMeContent, tvAddYourJob, tvAddYourSchool, tvAlbum, tvFollowerCount,
          tvFollowingCount, tvInterest, tvJob, tvJobName, tvLikesRedPoint, tvMutualCount, tvName,
          tvPopularScore, tvPosts, tvPostsCount, tvProfileInfo, tvSchool, tvSchoolName,
          tvSchoolNotActivated, tvViewsRedPoint);
    }
    // This is reached only through a break, so id is always one of the R.id constants above. The
    // message then carries the full resource name, for example "Missing required view with ID:
    // com.garlabex.chat:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than returning null, so inflate and bind never
    // return null. Callers that want to recover must catch NullPointerException, and only bind
    // decides that a view is required.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
