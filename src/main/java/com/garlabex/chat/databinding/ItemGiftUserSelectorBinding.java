/*
 * Binds the gift recipient selector row layout: an avatar, a selection mark, a role tag image and
 * a name label under a root ConstraintLayout. Both inflate overloads pass the created view to
 * bind. bind resolves the four children in that order and throws a NullPointerException naming the
 * first missing id. All fields are final and assigned only through the private constructor.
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

public final class ItemGiftUserSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivTagRole;

  @NonNull
  public final TextView tvName;

  private ItemGiftUserSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivSelected,
      @NonNull ImageView ivTagRole, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelected = ivSelected;
    this.ivTagRole = ivTagRole;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftUserSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftUserSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. A true attachToParent with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.item_gift_user_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftUserSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and reaches the throw below, with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      // A view typed as an ImageView subclass also satisfies this field. A view of an unrelated
      // type under iv_selected throws ClassCastException on assignment.
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_tag_role;
      ImageView ivTagRole = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRole == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemGiftUserSelectorBinding((ConstraintLayout) rootView, ivAvatar, ivSelected,
          ivTagRole, tvName);
    }
    // Example: if only tv_name is absent, the first three checks pass and the message ends in
    // id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
