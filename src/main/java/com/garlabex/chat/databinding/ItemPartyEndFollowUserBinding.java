/*
 * Binds the item_party_end_follow_user layout, a RelativeLayout row with a follow button, an
 * avatar and a name, to typed fields. inflate builds and optionally attaches the row and then
 * calls bind. bind finds the three children in order and either constructs the binding or throws,
 * naming the first missing ID.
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
import com.garlabex.chat.ui.follow.LMKFollowButton;

public final class ItemPartyEndFollowUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LMKFollowButton and LMKAvatarView are app classes. bind only locates them, so the layout must
   * declare those exact types at these IDs; otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final TextView tvName;

  private ItemPartyEndFollowUserBinding(@NonNull RelativeLayout rootView,
      @NonNull LMKFollowButton btnLmkFollow, @NonNull LMKAvatarView ivHeader,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnLmkFollow = btnLmkFollow;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyEndFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyEndFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still shapes the layout parameters. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_party_end_follow_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyEndFollowUserBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Checked first, so if every child is missing the message names btn_lmk_follow.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires a RelativeLayout root. The three found children are stored unchanged.
      return new ItemPartyEndFollowUserBinding((RelativeLayout) rootView, btnLmkFollow, ivHeader,
          tvName);
    }
    // Reached only through a break; turns id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
