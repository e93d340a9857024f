/*
 * Binds the item_notification layout. inflate builds the tree and passes it to bind, which fetches
 * an image view, an avatar view and a title TextView by id. bind wraps them together with the
 * ConstraintLayout root. The root is stored twice, as rootView and as layoutNotification, so both
 * fields point at the same view. A missing child makes bind throw a NullPointerException naming
 * the missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final LMKAvatarView ivHeader;

  /**
   * Same object as rootView, exposed as a public field next to the child views.
   */
  @NonNull
  public final ConstraintLayout layoutNotification;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull LMKAvatarView ivHeader,
      @NonNull ConstraintLayout layoutNotification, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.ivHeader = ivHeader;
    this.layoutNotification = layoutNotification;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so the returned root is the layout's
    // top view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is needed and it can never be reported
      // missing. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layoutNotification = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNotificationBinding((ConstraintLayout) rootView, image, ivHeader,
          layoutNotification, tvTitle);
    }
    // Lookups run image, then iv_header, then tv_title. If image and tv_title are both absent, the
    // message names only image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
