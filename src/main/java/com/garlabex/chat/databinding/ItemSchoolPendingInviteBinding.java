/*
 * Keeps typed references into the item_school_pending_invite layout: its RelativeLayout root and
 * the TextViews btnInvite, tvAvatar and tvName. Inflating through either overload leads into bind,
 * the only builder of instances. bind looks up the three children in a fixed order and throws on
 * the first one it cannot find, so a built instance never holds a null child.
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

public final class ItemSchoolPendingInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvName;

  private ItemSchoolPendingInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnInvite, @NonNull TextView tvAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.tvAvatar = tvAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolPendingInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attach, so the root is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolPendingInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attached lets the parent type the layout params. addView
    // then attaches the view only on request, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_school_pending_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolPendingInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent. With both tv_avatar
      // and tv_name missing, the message names tv_avatar.
      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null, which matches the @NonNull
      // fields.
      return new ItemSchoolPendingInviteBinding((RelativeLayout) rootView, btnInvite, tvAvatar,
          tvName);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
