/*
 * Binds the item_post_detail layout, whose LinearLayout root contains two included sub-layouts
 * plus a comments container and a RecyclerView. Each included sub-layout is wrapped in its own
 * binding class, so callers reach its views through a nested object rather than a plain View. The
 * inflate methods end in bind, which resolves the children in a fixed order and throws naming the
 * first one not found.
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

public final class ItemPostDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included item_post_feed_detail layout; its views are reached through
   * this object.
   */
  @NonNull
  public final ItemPostFeedDetailBinding itemPostFeedDetail;

  @NonNull
  public final ItemReportPostTipBinding itemReportPostTip;

  @NonNull
  public final LinearLayout layoutTopComments;

  /**
   * The RecyclerView is only found here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView ryTopComments;

  private ItemPostDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPostFeedDetailBinding itemPostFeedDetail,
      @NonNull ItemReportPostTipBinding itemReportPostTip,
      @NonNull LinearLayout layoutTopComments, @NonNull RecyclerView ryTopComments) {
    this.rootView = rootView;
    this.itemPostFeedDetail = itemPostFeedDetail;
    this.itemReportPostTip = itemReportPostTip;
    this.layoutTopComments = layoutTopComments;
    this.ryTopComments = ryTopComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_post_feed_detail;
      View itemPostFeedDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemPostFeedDetail == null) {
        break missingId;
      }
      // The found view is wrapped at once by the nested class's bind, before any later ID is
      // searched, so that nested binding is built even if a later lookup then breaks out.
      ItemPostFeedDetailBinding binding_itemPostFeedDetail = ItemPostFeedDetailBinding.bind(itemPostFeedDetail);

      id = R.id.item_report_post_tip;
      View itemReportPostTip = ViewBindings.findChildViewById(rootView, id);
      if (itemReportPostTip == null) {
        break missingId;
      }
      // Same nested pattern for the item_report_post_tip include; the search for it only runs
      // after the first include was found and wrapped.
      ItemReportPostTipBinding binding_itemReportPostTip = ItemReportPostTipBinding.bind(itemReportPostTip);

      id = R.id.layout_top_comments;
      LinearLayout layoutTopComments = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopComments == null) {
        break missingId;
      }

      id = R.id.ry_top_comments;
      RecyclerView ryTopComments = ViewBindings.findChildViewById(rootView, id);
      if (ryTopComments == null) {
        break missingId;
      }

      // Both nested bindings and both plain views are non-null here; the root cast throws
      // ClassCastException for a non-LinearLayout root.
      return new ItemPostDetailBinding((LinearLayout) rootView, binding_itemPostFeedDetail,
          binding_itemReportPostTip, layoutTopComments, ryTopComments);
    }
    // id still holds whichever of the four IDs failed; getResourceName turns it into text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
