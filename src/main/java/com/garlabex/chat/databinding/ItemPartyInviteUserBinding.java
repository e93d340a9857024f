/*
 * Holds typed references to the invite button, avatar and name views of the item_party_invite_user
 * layout, under a RelativeLayout root. bind finds each child by id in a fixed order and throws
 * naming the first missing one. Both inflate overloads inflate the layout and pass its root to
 * bind.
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

public final class ItemPartyInviteUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInvite;

  /**
   * Typed as the app's LMKAvatarView. The view found under iv_header is cast to that class, so a
   * different class at that id fails with ClassCastException.
   */
  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final TextView tvName;

  private ItemPartyInviteUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInvite,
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
  public static ItemPartyInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The root is attached by addView afterwards,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_party_invite_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyInviteUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The checks run btn_invite, then iv_header, then tv_name. If btn_invite is present but
      // iv_header is not, the exception names iv_header and tv_name is not searched.
      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which must match the layout's top view.
      return new ItemPartyInviteUserBinding((RelativeLayout) rootView, btnInvite, ivHeader, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
