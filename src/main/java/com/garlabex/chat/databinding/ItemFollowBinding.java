/*
 * Gives typed access to the follow-item layout: a relative layout root holding a follow button, an
 * avatar view and a name label. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves every child and only then calls the private constructor, so a returned instance
 * has no null field. bind can also wrap a view that was inflated elsewhere.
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

public final class ItemFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final TextView tvName;

  private ItemFollowBinding(@NonNull RelativeLayout rootView,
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
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item view itself rather than the
    // parent, while the parent still supplies layout parameters. Attaching happens separately
    // below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id left at the failing view. The constructor is
    // reached only when all three children exist.
    missingId: {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemFollowBinding((RelativeLayout) rootView, btnLmkFollow, ivHeader, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
