/*
 * Binds the item_danmaku_text layout: a RelativeLayout root with one message TextView. inflate
 * hands the new tree to bind, which reuses the root as itemLayout and requires tv_message. If
 * tv_message is missing, bind throws with that view's resource name.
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

public final class ItemDanmakuTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; no id lookup backs it, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvMessage;

  private ItemDanmakuTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_danmaku_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
      // The cast comes before the id check, so a root that is not a RelativeLayout fails with
      // ClassCastException before tv_message is searched.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ItemDanmakuTextBinding((RelativeLayout) rootView, itemLayout, tvMessage);
    }
    // Here id still holds R.id.tv_message, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
