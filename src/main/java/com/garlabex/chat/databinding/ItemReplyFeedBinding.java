/*
 * Binds the item_reply_feed layout: a LinearLayout root with five required children, one
 * LMKAvatarView and four TextViews, kept as public final fields. Either inflate overload builds
 * the tree and calls bind, which looks up the children in a fixed order and builds the binding
 * only when all five are found. Otherwise it throws, naming the first id it could not find. The
 * fields are set once in the private constructor and never reassigned, so a binding stays tied to
 * the tree it was built from.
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

public final class ItemReplyFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the bound view after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconCommentLike;

  @NonNull
  public final LMKAvatarView ivCommentAvatar;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvReply;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ItemReplyFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView iconCommentLike,
      @NonNull LMKAvatarView ivCommentAvatar, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCreateTime, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.iconCommentLike = iconCommentLike;
    this.ivCommentAvatar = ivCommentAvatar;
    this.tvCommentContent = tvCommentContent;
    this.tvCreateTime = tvCreateTime;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself and attaches nothing. A given
    // parent still supplies layout params. Attaching is then done by hand, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reply_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon_comment_like;
      // findChildViewById is generic, so a view found under this id but of another class throws
      // ClassCastException at this assignment instead of leaving the block.
      TextView iconCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (iconCommentLike == null) {
        break missingId;
      }

      // Lookups run in this order, so if both tv_create_time and tv_reply were absent, the error
      // would name tv_create_time, the first one checked.
      id = R.id.iv_comment_avatar;
      LMKAvatarView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemReplyFeedBinding((LinearLayout) rootView, iconCommentLike, ivCommentAvatar,
          tvCommentContent, tvCreateTime, tvReply);
    }
    // Converts the last assigned id into its full resource name, so the message identifies the
    // missing entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
