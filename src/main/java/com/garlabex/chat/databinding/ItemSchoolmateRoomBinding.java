/*
 * Keeps typed references into the item_schoolmate_room layout: a RelativeLayout root, the
 * btnInvite and tvName TextViews and an LMKAvatarView. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up btn_invite, iv_header and tv_name in that order and
 * builds the instance only when all three exist, throwing on the first gap.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemSchoolmateRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInvite;

  /**
   * Typed as LMKAvatarView, so the view with ID iv_header must be of that class or the assignment
   * in bind fails.
   */
  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final TextView tvName;

  private ItemSchoolmateRoomBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInvite,
      @NonNull LMKAvatarView ivHeader, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolmateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolmateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout params but is not attached here. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_schoolmate_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolmateRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // The generic lookup casts to LMKAvatarView on assignment, so a wrongly typed view throws
      // ClassCastException before the null check.
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only with all three views found, which keeps the @NonNull fields valid.
      return new ItemSchoolmateRoomBinding((RelativeLayout) rootView, btnInvite, ivHeader, tvName);
    }
    // If btn_invite exists but iv_header does not, id is R.id.iv_header here, so the exception
    // names that ID even though tv_name was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
