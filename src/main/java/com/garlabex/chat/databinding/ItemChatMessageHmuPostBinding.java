/*
 * Wraps the item_chat_message_hmu_post layout, exposing a CommonHeaderView plus name, post content
 * and time text views under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind looks up the four IDs in order and returns a binding only when all are present; otherwise
 * it throws NullPointerException naming the first missing ID.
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
import com.garlabex.common.ui.CommonHeaderView;

public final class ItemChatMessageHmuPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as CommonHeaderView, the same class as ivReadHeader in the chat message binding, so the
   * layout must declare common_header with that class.
   */
  @NonNull
  public final CommonHeaderView commonHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostContent;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageHmuPostBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeaderView commonHeader, @NonNull TextView tvName,
      @NonNull TextView tvPostContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.commonHeader = commonHeader;
    this.tvName = tvName;
    this.tvPostContent = tvPostContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageHmuPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageHmuPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a false flag returns the item root even when parent is non-null. The manual
    // addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_message_hmu_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageHmuPostBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.common_header;
      CommonHeaderView commonHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      TextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemChatMessageHmuPostBinding((LinearLayout) rootView, commonHeader, tvName,
          tvPostContent, tvTime);
    }
    // If common_header is present but tv_name is absent, id still holds R.id.tv_name here, and
    // getResourceName turns it into a package:id/tv_name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
