/*
 * Wraps the status chat row, whose layout must provide two text views, in a holder with typed
 * fields. inflate creates the tree from the layout resource and passes its root to bind, which can
 * also bind a tree the caller already has. bind returns a holder only when both views exist, and
 * otherwise it throws NullPointerException naming the missing one.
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

public final class ItemChatMessageStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the row, not the parent, is returned; attachToParent set
    // to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_chat_message_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageStatusBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_status;
      // tv_status is checked before tv_time, so when both are missing, only tv_status is reported.
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when both lookups found their views; a root of another class fails here with
      // ClassCastException.
      return new ItemChatMessageStatusBinding((LinearLayout) rootView, tvStatus, tvTime);
    }
    // For example, if tv_status is absent, the message ends in "com.garlabex.chat:id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
