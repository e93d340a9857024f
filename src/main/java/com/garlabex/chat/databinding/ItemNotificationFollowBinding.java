/*
 * Binds the item_notification_follow layout. bind finds a follow button, an avatar view and a
 * title TextView under the ConstraintLayout root, and reuses the root itself as
 * layoutNotification. inflate builds the tree and always finishes through bind, so a binding is
 * only returned when all three children exist. Otherwise bind throws a NullPointerException naming
 * the first id it could not find.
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

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.chat.ui.follow.LMKFollowButton;

public final class ItemNotificationFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final LMKAvatarView ivHeader;

  /**
   * Refers to the same view as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutNotification;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LMKFollowButton btnLmkFollow, @NonNull LMKAvatarView ivHeader,
      @NonNull ConstraintLayout layoutNotification, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLmkFollow = btnLmkFollow;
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
  public static ItemNotificationFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so bind receives the
    // layout's own root rather than the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_notification_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationFollowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The button is checked first, so if btn_lmk_follow and tv_title are both missing, only
      // btn_lmk_follow appears in the message.
      id = R.id.btn_lmk_follow;
      LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLmkFollow == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so this step has no id and cannot send
      // control to the missing-view path.
      ConstraintLayout layoutNotification = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNotificationFollowBinding((ConstraintLayout) rootView, btnLmkFollow, ivHeader,
          layoutNotification, tvTitle);
    }
    // The failing id is resolved to its package:id/name resource name before the exception is
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
