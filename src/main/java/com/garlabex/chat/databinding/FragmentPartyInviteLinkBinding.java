/*
 * Binds the party invite link layout, rooted at a RelativeLayout, to four text views. The inflate
 * overloads inflate R.layout.fragment_party_invite_link and pass the root to bind. bind resolves
 * the four views in a fixed order and either builds the instance or throws naming the first
 * missing id.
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

public final class FragmentPartyInviteLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnShareInvite;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Private; reached only from bind once every view has been found.
   */
  private FragmentPartyInviteLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnShareInvite, @NonNull TextView tvCopy, @NonNull TextView tvLink,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.btnShareInvite = btnShareInvite;
    this.tvCopy = tvCopy;
    this.tvLink = tvLink;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root real layout params while still returning
    // the root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_party_invite_link, parent, false);
    // Needs a non-null parent when the flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyInviteLinkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so the exception below can name whichever view broke
    // the block.
    int id;
    missingId: {
      id = R.id.btn_share_invite;
      TextView btnShareInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnShareInvite == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // All four views are TextViews, so the compiler cannot catch a swapped argument. The order
      // must match the constructor exactly.
      return new FragmentPartyInviteLinkBinding((RelativeLayout) rootView, btnShareInvite, tvCopy,
          tvLink, tvRoomName);
    }
    // For example, a layout lacking tv_link breaks at the third lookup, and the message shows the
    // full name of tv_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
