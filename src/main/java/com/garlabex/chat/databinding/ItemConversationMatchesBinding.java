/*
 * Holds the item_conversation_matches layout, a LinearLayout root with a single RecyclerView
 * child, as typed references. inflate creates the tree and hands it to bind, which finds the
 * RecyclerView by id. If the layout lacks it, bind fails at once with an exception that names it.
 * The fields are final, so one instance always points at one view tree.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemConversationMatchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleview;

  private ItemConversationMatchesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleview) {
    this.rootView = rootView;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationMatchesBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when no descendant carries the id, and
      // that null sends control past the block to the error path.
      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      return new ItemConversationMatchesBinding((LinearLayout) rootView, recycleview);
    }
    // The id is turned back into its resource name so the message names the missing view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
