/*
 * Holds the root LinearLayout of the item_poll_invite_title layout as a ViewBinding. No child
 * references are kept, so bind does nothing beyond a null check and a cast, whether it is reached
 * through inflate or called directly on an existing view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class ItemPollInviteTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPollInviteTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollInviteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollInviteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the parent's layout params on the
    // root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_poll_invite_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollInviteTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ItemPollInviteTitleBinding((LinearLayout) rootView);
  }
}
