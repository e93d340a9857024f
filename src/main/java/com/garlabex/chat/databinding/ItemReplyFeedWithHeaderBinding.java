/*
 * Binds the item_reply_feed_with_header layout: a LinearLayout root holding one required TextView,
 * tvHeader. With a single child, bind needs no labelled block: it does the one lookup, throws with
 * the resource name if it fails, and otherwise builds the instance through the private
 * constructor.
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

public final class ItemReplyFeedWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeader;

  private ItemReplyFeedWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyFeedWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyFeedWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root. The root is added to parent
    // by hand afterward, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reply_feed_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyFeedWithHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.tv_header;
    // A view with this id that is not a TextView throws ClassCastException at this assignment.
    TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
    if (tvHeader == null) {
      // Resolves the numeric id to its resource name so the exception names the missing tv_header
      // entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemReplyFeedWithHeaderBinding((LinearLayout) rootView, tvHeader);
  }
}
