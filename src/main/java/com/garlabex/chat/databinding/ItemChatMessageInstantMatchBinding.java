/*
 * Wraps the instant-match chat row layout in a holder of typed references to its four child views,
 * so callers do not repeat id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up every required child once and calls the private constructor only
 * when all of them exist. A missing child makes bind throw rather than return a partly filled
 * holder, and the final fields tie one holder to one view tree for its whole life.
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
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemChatMessageInstantMatchBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as LinearLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LMKAvatarView headerMe;

  @NonNull
  public final LMKAvatarView headerOther;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageInstantMatchBinding(@NonNull LinearLayout rootView,
      @NonNull LMKAvatarView headerMe, @NonNull LMKAvatarView headerOther,
      @NonNull TextView tvDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.headerMe = headerMe;
    this.headerOther = headerOther;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageInstantMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes in the XML are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageInstantMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent serves only to build LayoutParams and
    // attaching is done by hand. parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_message_instant_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView gives the same result as binding before it, because the lookups search
    // only below root.
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageInstantMatchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_me;
      LMKAvatarView headerMe = ViewBindings.findChildViewById(rootView, id);
      if (headerMe == null) {
        break missingId;
      }

      id = R.id.header_other;
      LMKAvatarView headerOther = ViewBindings.findChildViewById(rootView, id);
      if (headerOther == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new ItemChatMessageInstantMatchBinding((LinearLayout) rootView, headerMe, headerOther,
          tvDesc, tvTime);
    }
    // getResourceName yields "package:type/entry", for example "com.garlabex.chat:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
