/*
 * Keeps typed references into the item_schoolmate layout: a RelativeLayout root, an
 * LMKFollowButton, an LMKAvatarView and a TextView. The inflate overloads produce the hierarchy
 * and pass it to bind. bind searches for each child by ID in a fixed order and builds the instance
 * only when every search succeeds. Otherwise it throws with the first missing ID.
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

public final class ItemSchoolmateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LMKFollowButton, so the view with ID btn_lmk_follow must be of that class or a
   * subclass.
   */
  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final TextView tvName;

  private ItemSchoolmateBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSchoolmateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolmateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached here. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schoolmate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolmateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_lmk_follow;
      // findChildViewById is generic, so its result is cast to LMKFollowButton on assignment. A
      // view with this ID but another class fails here with a ClassCastException, not at the null
      // check.
      LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLmkFollow == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // The same typed cast applies: iv_header must resolve to an LMKAvatarView.
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Every field is non-null by this point, since each lookup above either succeeded or broke
      // out.
      return new ItemSchoolmateBinding((RelativeLayout) rootView, btnLmkFollow, ivHeader, tvName);
    }
    // With btn_lmk_follow present but iv_header absent, id is R.id.iv_header and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
