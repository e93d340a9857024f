/*
 * Binds the room menu manager layout: a ConstraintLayout root holding five image buttons, a
 * background image view and a title bar of type DisplayCutoutRelativeLayout. Both inflate
 * overloads end in bind, which finds every child by ID, so a binding exists only when all seven
 * views were found. The private constructor copies the found views into final public fields, so
 * callers reach each view without repeating the lookups, and getRoot hands back the root.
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

public final class FragmentRoomMenuManagerBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAnnouncement;

  @NonNull
  public final ImageView btnInvite;

  @NonNull
  public final ImageView btnLeave;

  @NonNull
  public final ImageView btnRecordScreen;

  @NonNull
  public final ImageView btnUpArrow;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final DisplayCutoutRelativeLayout titleBar;

  private FragmentRoomMenuManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAnnouncement,
      @NonNull ImageView btnInvite, @NonNull ImageView btnLeave, @NonNull ImageView btnRecordScreen,
      @NonNull ImageView btnUpArrow, @NonNull SimpleDraweeView ivBg,
      @NonNull DisplayCutoutRelativeLayout titleBar) {
    this.rootView = rootView;
    this.btnAnnouncement = btnAnnouncement;
    this.btnInvite = btnInvite;
    this.btnLeave = btnLeave;
    this.btnRecordScreen = btnRecordScreen;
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
  public static FragmentRoomMenuManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMenuManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so the inflater only uses parent for layout params. The view
    // is then added by hand when asked, so parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_menu_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMenuManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the missing view's ID. For
    // example, if btn_leave is absent, the two earlier lookups succeed and id holds R.id.btn_leave
    // when control reaches the throw.
    missingId: {
      id = R.id.btn_announcement;
      ImageView btnAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnouncement == null) {
        break missingId;
      }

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

      // Reached only after all seven lookups succeed. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new FragmentRoomMenuManagerBinding((ConstraintLayout) rootView, btnAnnouncement,
          btnInvite, btnLeave, btnRecordScreen, btnUpArrow, ivBg, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
