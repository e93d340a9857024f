/*
 * Wraps the item_comment_feed_with_header layout, whose root is a LinearLayout, so callers reach
 * its one named child as a typed object instead of calling findViewById. Either inflate overload
 * creates the view tree and passes it to bind. bind looks up the child once and builds an
 * immutable holder. bind can also be called directly on a view that is already inflated, such as a
 * recycled list row.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemCommentFeedWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the item_comment_feed subtree; ItemCommentFeedBinding.bind does that
   * subtree's binding, so its views are reached through this object rather than through the root.
   */
  @NonNull
  public final ItemCommentFeedBinding itemCommentFeed;

  private ItemCommentFeedWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCommentFeedBinding itemCommentFeed) {
    this.rootView = rootView;
    this.itemCommentFeed = itemCommentFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFeedWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFeedWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a given parent still supplies
    // layout params, and the view is attached below only on request.
    View root = inflater.inflate(R.layout.item_comment_feed_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFeedWithHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
      id = R.id.item_comment_feed;
      View itemCommentFeed = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentFeed == null) {
        break missingId;
      }
      ItemCommentFeedBinding binding_itemCommentFeed = ItemCommentFeedBinding.bind(itemCommentFeed);

      return new ItemCommentFeedWithHeaderBinding((LinearLayout) rootView, binding_itemCommentFeed
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
