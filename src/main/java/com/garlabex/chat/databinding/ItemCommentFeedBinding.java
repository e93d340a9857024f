/*
 * Binds the item_comment_feed layout, which includes a reply layout and adds a top-replies
 * container, a RecyclerView and a view-all text. bind first finds the included item_reply_feed
 * root and hands it to ItemReplyFeedBinding.bind. The included views are therefore reached through
 * the nested binding in itemReplyFeed rather than as fields here. bind then checks the other three
 * ids in order, and a missing id in this layout ends in one NullPointerException naming it.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemCommentFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding, not a View, so callers go through itemReplyFeed's fields to reach the
   * included layout's children.
   */
  @NonNull
  public final ItemReplyFeedBinding itemReplyFeed;

  @NonNull
  public final RelativeLayout layoutTopReplies;

  /**
   * No adapter or layout manager is set here. The caller must supply both before the RecyclerView
   * can show items.
   */
  @NonNull
  public final RecyclerView rvTopReplies;

  @NonNull
  public final TextView tvViewAllReplies;

  private ItemCommentFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ItemReplyFeedBinding itemReplyFeed,
      @NonNull RelativeLayout layoutTopReplies, @NonNull RecyclerView rvTopReplies,
      @NonNull TextView tvViewAllReplies) {
    this.rootView = rootView;
    this.itemReplyFeed = itemReplyFeed;
    this.layoutTopReplies = layoutTopReplies;
    this.rvTopReplies = rvTopReplies;
    this.tvViewAllReplies = tvViewAllReplies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFeedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.item_reply_feed;
      // Found as a plain View, because only the nested bind below works with what is inside it.
      View itemReplyFeed = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyFeed == null) {
        break missingId;
      }
      // This call runs before the remaining lookups. If it throws for the included layout, that
      // happens before a missing layout_top_replies or later id would be reported.
      ItemReplyFeedBinding binding_itemReplyFeed = ItemReplyFeedBinding.bind(itemReplyFeed);

      id = R.id.layout_top_replies;
      RelativeLayout layoutTopReplies = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopReplies == null) {
        break missingId;
      }

      id = R.id.rv_top_replies;
      RecyclerView rvTopReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvTopReplies == null) {
        break missingId;
      }

      id = R.id.tv_view_all_replies;
      TextView tvViewAllReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllReplies == null) {
        break missingId;
      }

      // The nested binding goes in place of the raw included view. The three remaining arguments
      // have distinct types, so the compiler checks their order.
      return new ItemCommentFeedBinding((LinearLayout) rootView, binding_itemReplyFeed,
          layoutTopReplies, rvTopReplies, tvViewAllReplies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
