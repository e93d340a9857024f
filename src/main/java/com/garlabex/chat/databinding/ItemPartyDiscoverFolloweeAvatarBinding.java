/*
 * Wraps a layout whose root is itself the avatar image, so bind has nothing to search for and just
 * casts the root. Callers use inflate to build and wrap the layout, or call bind on an existing
 * view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPartyDiscoverFolloweeAvatarBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  private ItemPartyDiscoverFolloweeAvatarBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_discover_followee_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyDiscoverFolloweeAvatarBinding bind(@NonNull View rootView) {
    // Checked by hand because no child lookup runs here that would otherwise fail on a null root;
    // the message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The avatar is the root itself, so getRoot() and ivAvatar return the same view. A root of any
    // other type throws ClassCastException.
    SimpleDraweeView ivAvatar = (SimpleDraweeView) rootView;

    return new ItemPartyDiscoverFolloweeAvatarBinding((SimpleDraweeView) rootView, ivAvatar);
  }
}
