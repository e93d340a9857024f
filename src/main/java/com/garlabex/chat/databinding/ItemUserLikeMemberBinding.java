/*
 * Binds the member variant of the like row: the same four children as the plain like row, plus a
 * SimpleDraweeView header image and a TextView name, under a ConstraintLayout root. The inflate
 * overloads build the view and pass it to bind, as does a caller holding an already inflated root.
 * Bind checks the six ids in field order, and the binding exists only if every one is found. The
 * first failed lookup ends bind with a NullPointerException naming that id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemUserLikeMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout coverSuperLike;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final SimpleDraweeView ivSwipeCover;

  @NonNull
  public final View redPoint;

  @NonNull
  public final ImageView turboIcon;

  @NonNull
  public final TextView tvName;

  private ItemUserLikeMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout coverSuperLike, @NonNull SimpleDraweeView ivHeader,
      @NonNull SimpleDraweeView ivSwipeCover, @NonNull View redPoint, @NonNull ImageView turboIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.coverSuperLike = coverSuperLike;
    this.ivHeader = ivHeader;
    this.ivSwipeCover = ivSwipeCover;
    this.redPoint = redPoint;
    this.turboIcon = turboIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLikeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLikeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_like_member, parent, false);
    if (attachToParent) {
      // Runs only after inflation so the binding still builds from the same root. With
      // attachToParent false, adding root to a container is left to the caller.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLikeMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if iv_header and tv_name are both missing, the second lookup breaks with id set to
    // R.id.iv_header. The exception names only that id, and the later four lookups never run.
    missingId: {
      id = R.id.cover_super_like;
      RelativeLayout coverSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (coverSuperLike == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_swipe_cover;
      SimpleDraweeView ivSwipeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeCover == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.turbo_icon;
      ImageView turboIcon = ViewBindings.findChildViewById(rootView, id);
      if (turboIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; a different root type
      // throws ClassCastException instead of the missing-view error.
      return new ItemUserLikeMemberBinding((ConstraintLayout) rootView, coverSuperLike, ivHeader,
          ivSwipeCover, redPoint, turboIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
