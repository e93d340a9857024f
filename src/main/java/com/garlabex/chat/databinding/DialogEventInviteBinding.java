/*
 * Gives typed access to the views of the dialog_event_invite layout, one of which is a
 * SimpleDraweeView from the Fresco image library. The two inflate methods create the root and pass
 * it to bind. bind finds seven child views by id and either returns a binding holding all of them
 * or throws, naming the first one it could not find.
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

public final class DialogEventInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, it is final and set only by the private constructor from a
   * non-null lookup result.
   */
  @NonNull
  public final TextView btnView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTitle;

  private DialogEventInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivX, @NonNull TextView tvRoomName,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvSchoolName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.ivAvatar = ivAvatar;
    this.ivX = ivX;
    this.tvRoomName = tvRoomName;
    this.tvScheduleTime = tvScheduleTime;
    this.tvSchoolName = tvSchoolName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root by hand only when asked, so bind always
   * receives the new root itself rather than the parent. attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static DialogEventInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_event_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.btn_view;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The SimpleDraweeView type is inferred from this variable, so the view with this id must be
      // of that class or the assignment throws ClassCastException.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEventInviteBinding((ConstraintLayout) rootView, btnView, ivAvatar, ivX,
          tvRoomName, tvScheduleTime, tvSchoolName, tvTitle);
    }
    // For example, if btn_view, iv_avatar and iv_x are found but tv_room_name is not, id stays at
    // tv_room_name and that name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
