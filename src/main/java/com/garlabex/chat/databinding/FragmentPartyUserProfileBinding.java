/*
 * Wraps the view tree of the fragment_party_user_profile layout so callers get typed references to
 * nineteen child views plus the root ConstraintLayout. Both inflate overloads build the tree and
 * pass it to bind. bind looks up each required child by id in a fixed order and builds the object
 * only once all of them are found. If any child is absent, bind throws a NullPointerException
 * naming the first missing id. Every field is final, set once in the private constructor, and
 * refers to a live view in the tree rather than a snapshot.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class FragmentPartyUserProfileBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the incoming root to ConstraintLayout, so the layout file
   * must have that type at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields point straight at views inside the tree, so changes made through them show
   * on screen. None can be null, because bind refuses to build the object while any lookup fails.
   */
  @NonNull
  public final TextView btnSendGift;

  @NonNull
  public final ImageView ivGiftHelp;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelHelp;

  @NonNull
  public final LMKAvatarView ivLmkAvatar;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LinearLayout layoutGif;

  @NonNull
  public final ConstraintLayout layoutPartyMenus;

  @NonNull
  public final ConstraintLayout layoutProfileMenus;

  @NonNull
  public final TextView popularScore;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRemove;

  /**
   * Private, so bind is the only way to create an instance, which keeps the non-null promise on
   * every field. The argument order must match the call in bind exactly: many parameters share the
   * type TextView, so a swap would still compile.
   */
  private FragmentPartyUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSendGift, @NonNull ImageView ivGiftHelp, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLevelHelp, @NonNull LMKAvatarView ivLmkAvatar,
      @NonNull ImageView ivReport, @NonNull LinearLayout layoutGif,
      @NonNull ConstraintLayout layoutPartyMenus, @NonNull ConstraintLayout layoutProfileMenus,
      @NonNull TextView popularScore, @NonNull RecyclerView rvGifts, @NonNull TextView tvFollow,
      @NonNull TextView tvManager, @NonNull TextView tvMessage, @NonNull TextView tvMic,
      @NonNull TextView tvMute, @NonNull TextView tvName, @NonNull TextView tvRemind,
      @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.ivGiftHelp = ivGiftHelp;
    this.ivLevel = ivLevel;
    this.ivLevelHelp = ivLevelHelp;
    this.ivLmkAvatar = ivLmkAvatar;
    this.ivReport = ivReport;
    this.layoutGif = layoutGif;
    this.layoutPartyMenus = layoutPartyMenus;
    this.layoutProfileMenus = layoutProfileMenus;
    this.popularScore = popularScore;
    this.rvGifts = rvGifts;
    this.tvFollow = tvFollow;
    this.tvManager = tvManager;
    this.tvMessage = tvMessage;
    this.tvMic = tvMic;
    this.tvMute = tvMute;
    this.tvName = tvName;
    this.tvRemind = tvRemind;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root itself, so attaching it to or removing it from a parent affects the
    // live tree.
    return rootView;
  }

  @NonNull
  public static FragmentPartyUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When it is true, LayoutInflater returns the parent
    // instead of the layout's root, and bind needs the root. The parent is still passed so that
    // layout params are created from it.
    View root = inflater.inflate(R.layout.fragment_party_user_profile, parent, false);
    // Attaching is done by hand after inflation. A true flag needs a non-null parent, since parent
    // is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when attachToParent is true a missing view throws only after
    // the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPartyUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the id that failed. On success bind returns from inside the block and never
    // reaches the throw.
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest.
      // For example, with both iv_level and tv_name gone, id stops at R.id.iv_level.
      id = R.id.btn_send_gift;
      TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_help;
      ImageView ivGiftHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftHelp == null) {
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

      id = R.id.iv_lmk_avatar;
      LMKAvatarView ivLmkAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLmkAvatar == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.layout_gif;
      LinearLayout layoutGif = ViewBindings.findChildViewById(rootView, id);
      if (layoutGif == null) {
        break missingId;
      }

      id = R.id.layout_party_menus;
      ConstraintLayout layoutPartyMenus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartyMenus == null) {
        break missingId;
      }

      id = R.id.layout_profile_menus;
      ConstraintLayout layoutProfileMenus = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileMenus == null) {
        break missingId;
      }

      id = R.id.popular_score;
      TextView popularScore = ViewBindings.findChildViewById(rootView, id);
      if (popularScore == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A root of the wrong type whose children are all
      // present therefore fails with ClassCastException rather than the missing-view error.
      return new FragmentPartyUserProfileBinding((ConstraintLayout) rootView, btnSendGift,
          ivGiftHelp, ivLevel, ivLevelHelp, ivLmkAvatar, ivReport, layoutGif, layoutPartyMenus,
          layoutProfileMenus, popularScore, rvGifts, tvFollow, tvManager, tvMessage, tvMic, tvMute,
          tvName, tvRemind, tvRemove);
    }
    // getResourceName gives the full name in the form package:type/entry, so a missing tv_mic
    // yields a message ending in :id/tv_mic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
