/*
 * Binds the item_chat_share_snapchat layout, whose only bound child is the Button with id
 * iv_snapchat. inflate builds the tree and hands the root to bind. bind looks that id up and
 * either throws, naming it, or builds the binding through the private constructor, so ivSnapchat
 * always refers to a found view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemChatShareSnapchatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so callers get Button methods without casting. The lookup in bind fails with
   * ClassCastException if the view under this id has an incompatible class.
   */
  @NonNull
  public final Button ivSnapchat;

  private ItemChatShareSnapchatBinding(@NonNull LinearLayout rootView,
      @NonNull Button ivSnapchat) {
    this.rootView = rootView;
    this.ivSnapchat = ivSnapchat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatShareSnapchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatShareSnapchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the returned view is the layout root.
    // parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_chat_share_snapchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatShareSnapchatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_snapchat;
      Button ivSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapchat == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // after the child lookup has already succeeded.
      return new ItemChatShareSnapchatBinding((LinearLayout) rootView, ivSnapchat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
