/*
 * Gives typed access to the item_post_feed_from_voice_call layout, which has a LinearLayout root
 * and one TextView, tvEmptyTip. Both inflate methods end in bind, and bind can also wrap a view
 * that was inflated elsewhere. bind looks tvEmptyTip up once and throws if it is absent, so a
 * returned holder never has a null field.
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

public final class ItemPostFeedFromVoiceCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyTip;

  private ItemPostFeedFromVoiceCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostFeedFromVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostFeedFromVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root instead of parent,
    // and bind needs that root. Passing parent still lets the root pick up layout params from it.
    View root = inflater.inflate(R.layout.item_post_feed_from_voice_call, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostFeedFromVoiceCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new ItemPostFeedFromVoiceCallBinding((LinearLayout) rootView, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
