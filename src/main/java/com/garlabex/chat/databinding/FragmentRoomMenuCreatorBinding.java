/*
 * Binds the fragment_room_menu_creator layout, a ConstraintLayout root, to twelve typed final
 * fields: nine ImageViews, a SimpleDraweeView, a DisplayCutoutRelativeLayout and a TextView.
 * inflate creates the tree and delegates to bind, which resolves every child in a fixed order and
 * only then calls the private constructor. bind may also wrap a tree inflated elsewhere. No
 * binding is returned with a child missing.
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

public final class FragmentRoomMenuCreatorBinding implements ViewBinding {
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
  public final SimpleDraweeView ivBg;

  @NonNull
  public final DisplayCutoutRelativeLayout titleBar;

  @NonNull
  public final TextView tvPrivate;

  /**
   * The argument order in bind's return must match this parameter list; with nine ImageView
   * parameters in a row, swapping two of them still compiles and silently binds the wrong view to
   * a field.
   */
  private FragmentRoomMenuCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAnnouncement, @NonNull ImageView btnBackground,
      @NonNull ImageView btnEndRoom, @NonNull ImageView btnInvite, @NonNull ImageView btnMusic,
      @NonNull ImageView btnPrivate, @NonNull ImageView btnRecordScreen,
      @NonNull ImageView btnSettings, @NonNull ImageView btnUpArrow,
      @NonNull SimpleDraweeView ivBg, @NonNull DisplayCutoutRelativeLayout titleBar,
      @NonNull TextView tvPrivate) {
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
    this.ivBg = ivBg;
    this.titleBar = titleBar;
    this.tvPrivate = tvPrivate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMenuCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMenuCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself rather than the
    // parent, which bind needs to cast to ConstraintLayout; a non-null parent still supplies
    // layout params, and attachToParent true needs one for addView.
    View root = inflater.inflate(R.layout.fragment_room_menu_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMenuCreatorBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Twelve lookups run in field order and the first miss breaks out of this block to the throw,
    // so, for example, a layout lacking both btn_music and tv_private reports only btn_music.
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

      id = R.id.iv_bg;
      // findChildViewById is generic, so the type check comes from this assignment; a view of
      // another class under iv_bg fails here with ClassCastException rather than with the
      // missing-view message.
      SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      // Reached only when all twelve views were found; the cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentRoomMenuCreatorBinding((ConstraintLayout) rootView, btnAnnouncement,
          btnBackground, btnEndRoom, btnInvite, btnMusic, btnPrivate, btnRecordScreen, btnSettings,
          btnUpArrow, ivBg, titleBar, tvPrivate);
    }
    // getResourceName turns the saved int id into its full resource name, ending in id/btn_music
    // in the example above, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
