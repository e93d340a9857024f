/*
 * Gives typed access to the one TextView in the item_chat_message_swipe_match_expire_tip layout,
 * so callers don't need findViewById. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up tv_match_expire_hours and throws if it is absent. Otherwise it
 * builds the instance through the private constructor, so a binding exists only when its view was
 * found.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemChatMessageSwipeMatchExpireTipBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, so a layout whose root is another
   * type fails with ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMatchExpireHours;

  private ItemChatMessageSwipeMatchExpireTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMatchExpireHours) {
    this.rootView = rootView;
    this.tvMatchExpireHours = tvMatchExpireHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSwipeMatchExpireTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSwipeMatchExpireTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout params. The view is then added by hand below, so root is the layout's own root and
    // not parent, which is what the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_chat_message_swipe_match_expire_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSwipeMatchExpireTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_match_expire_hours;
      TextView tvMatchExpireHours = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchExpireHours == null) {
        break missingId;
      }

      return new ItemChatMessageSwipeMatchExpireTipBinding((LinearLayout) rootView,
          tvMatchExpireHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
