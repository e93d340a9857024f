/*
 * Binds the fragment_room_menu_guest layout, a ConstraintLayout root, to seven typed final fields:
 * five ImageViews, a SimpleDraweeView and a DisplayCutoutRelativeLayout. inflate builds the tree
 * and delegates to bind, which resolves the children in a fixed order and calls the private
 * constructor only when every one is present. bind also accepts a tree inflated elsewhere.
 * Compared with FragmentRoomMenuCreatorBinding it lacks btnAnnouncement, btnBackground,
 * btnEndRoom, btnMusic, btnPrivate, btnSettings and tvPrivate, and adds btnLeave and btnReport.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class FragmentRoomMenuGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnInvite;

  @NonNull
  public final ImageView btnLeave;

  @NonNull
  public final ImageView btnRecordScreen;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ImageView btnUpArrow;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final DisplayCutoutRelativeLayout titleBar;

  /**
   * Five ImageView parameters sit in a row, so bind's positional call must keep this exact order
   * or fields silently receive the wrong view.
   */
  private FragmentRoomMenuGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnInvite, @NonNull ImageView btnLeave,
      @NonNull ImageView btnRecordScreen, @NonNull ImageView btnReport,
      @NonNull ImageView btnUpArrow, @NonNull SimpleDraweeView ivBg,
      @NonNull DisplayCutoutRelativeLayout titleBar) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.btnLeave = btnLeave;
    this.btnRecordScreen = btnRecordScreen;
    this.btnReport = btnReport;
    this.btnUpArrow = btnUpArrow;
    this.ivBg = ivBg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMenuGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMenuGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false, so the layout root, not the parent, is returned
    // and cast in bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_menu_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMenuGuestBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first miss breaks to the throw; with btn_leave absent,
    // for example, id holds R.id.btn_leave and the remaining five lookups are skipped.
    missingId: {
      id = R.id.btn_invite;
      ImageView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btn_record_screen;
      ImageView btnRecordScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordScreen == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_up_arrow;
      ImageView btnUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      DisplayCutoutRelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven views were found; rootView must be a ConstraintLayout for the
      // cast.
      return new FragmentRoomMenuGuestBinding((ConstraintLayout) rootView, btnInvite, btnLeave,
          btnRecordScreen, btnReport, btnUpArrow, ivBg, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
