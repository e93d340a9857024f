/*
 * Wraps the item_party_event_audience layout: a ConstraintLayout holding an avatar image and a
 * manager tag icon. inflate builds the layout and hands it to bind, which looks up the two
 * children and throws naming the first one it cannot find.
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

public final class ItemPartyEventAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivManagerTag;

  private ItemPartyEventAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivManagerTag) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivManagerTag = ivManagerTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyEventAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyEventAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_party_event_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyEventAudienceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Looked up before iv_manager_tag, so when both are absent the error names iv_avatar.
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_manager_tag;
      ImageView ivManagerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerTag == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which fails with ClassCastException if the layout root
      // has another type.
      return new ItemPartyEventAudienceBinding((ConstraintLayout) rootView, ivAvatar,
          ivManagerTag);
    }
    // getResourceName yields a name such as package:id/iv_manager_tag for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
