/*
 * Binds the fragment_room_menu_creator_youtube layout, a ConstraintLayout root, to fourteen typed
 * final fields: eleven ImageViews, a SimpleDraweeView, a DisplayCutoutRelativeLayout and a
 * TextView. inflate creates the tree and passes it to bind, which resolves each child in a fixed
 * order and calls the private constructor only when all are present. Its fields match
 * FragmentRoomMenuCreatorBinding's plus btnYoutube and ivYoutubeNewTag, so those two views can be
 * read only through this class.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class FragmentRoomMenuCreatorYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAnnouncement;

  @NonNull
  public final ImageView btnBackground;

  @NonNull
  public final ImageView btnEndRoom;

  @NonNull
  public final ImageView btnInvite;

  @NonNull
  public final ImageView btnMusic;

  @NonNull
  public final ImageView btnPrivate;

  @NonNull
  public final ImageView btnRecordScreen;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ImageView btnUpArrow;

  @NonNull
  public final ImageView btnYoutube;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final ImageView ivYoutubeNewTag;

  @NonNull
  public final DisplayCutoutRelativeLayout titleBar;

  @NonNull
  public final TextView tvPrivate;

  /**
   * bind's return passes views by position; eleven of the parameters are ImageViews, so reordering
   * either list still compiles and swaps which view a field holds.
   */
  private FragmentRoomMenuCreatorYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAnnouncement, @NonNull ImageView btnBackground,
      @NonNull ImageView btnEndRoom, @NonNull ImageView btnInvite, @NonNull ImageView btnMusic,
      @NonNull ImageView btnPrivate, @NonNull ImageView btnRecordScreen,
      @NonNull ImageView btnSettings, @NonNull ImageView btnUpArrow, @NonNull ImageView btnYoutube,
      @NonNull SimpleDraweeView ivBg, @NonNull ImageView ivYoutubeNewTag,
      @NonNull DisplayCutoutRelativeLayout titleBar, @NonNull TextView tvPrivate) {
    this.rootView = rootView;
    this.btnAnnouncement = btnAnnouncement;
    this.btnBackground = btnBackground;
    this.btnEndRoom = btnEndRoom;
    this.btnInvite = btnInvite;
    this.btnMusic = btnMusic;
    this.btnPrivate = btnPrivate;
    this.btnRecordScreen = btnRecordScreen;
    this.btnSettings = btnSettings;
    this.btnUpArrow = btnUpArrow;
    this.btnYoutube = btnYoutube;
    this.ivBg = ivBg;
    this.ivYoutubeNewTag = ivYoutubeNewTag;
    this.titleBar = titleBar;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMenuCreatorYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // For detached inflation, no parent gives the root no container layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMenuCreatorYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, so bind receives
    // the view it casts; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_room_menu_creator_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMenuCreatorYoutubeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Fourteen lookups run in field order, and the first failure breaks to the throw below; if
    // btn_youtube and iv_youtube_new_tag were both absent, id would hold R.id.btn_youtube and only
    // that view would be named.
    missingId: {
      id = R.id.btn_announcement;
      ImageView btnAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnouncement == null) {
        break missingId;
      }

      id = R.id.btn_background;
      ImageView btnBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btn_end_room;
      ImageView btnEndRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnEndRoom == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      ImageView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_music;
      ImageView btnMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnMusic == null) {
        break missingId;
      }

      id = R.id.btn_private;
      ImageView btnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.btn_record_screen;
      ImageView btnRecordScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordScreen == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_up_arrow;
      ImageView btnUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpArrow == null) {
        break missingId;
      }

      // This lookup comes after btn_up_arrow and before iv_bg, so a layout lacking only this view
      // passes nine lookups before failing here.
      id = R.id.btn_youtube;
      ImageView btnYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutube == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // The generic lookup's cast happens at this assignment, so a view under iv_bg that is not a
      // SimpleDraweeView throws ClassCastException instead of the missing-view exception.
      SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_youtube_new_tag;
      ImageView ivYoutubeNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeNewTag == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DisplayCutoutRelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentRoomMenuCreatorYoutubeBinding((ConstraintLayout) rootView, btnAnnouncement,
          btnBackground, btnEndRoom, btnInvite, btnMusic, btnPrivate, btnRecordScreen, btnSettings,
          btnUpArrow, btnYoutube, ivBg, ivYoutubeNewTag, titleBar, tvPrivate);
    }
    // The saved int id becomes its full resource name here, so the exception names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
