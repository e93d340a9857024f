/*
 * Holds typed references to the five child views of the swipe-match chat row, two image views for
 * the pair and one for the match icon among them. The inflate overloads create the view tree and
 * delegate to bind. bind checks each id in declaration order and creates the holder only when all
 * five children are present. A gap makes it throw NullPointerException with the resource name of
 * the first missing id, so no holder ever has a null field.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemChatMessageSwipeMatchBinding implements ViewBinding {
  /**
   * The row's root; it is private and reached through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMatchedIcon;

  /**
   * Typed as SimpleDraweeView, while ivMatchedIcon is a plain ImageView; each must match its
   * layout element's class or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivMe;

  @NonNull
  public final SimpleDraweeView ivOther;

  @NonNull
  public final TextView tvLikeToo;

  @NonNull
  public final TextView tvTime;

  private ItemChatMessageSwipeMatchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMatchedIcon, @NonNull SimpleDraweeView ivMe,
      @NonNull SimpleDraweeView ivOther, @NonNull TextView tvLikeToo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivMatchedIcon = ivMatchedIcon;
    this.ivMe = ivMe;
    this.ivOther = ivOther;
    this.tvLikeToo = tvLikeToo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSwipeMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and never attaches; the caller adds the returned root where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSwipeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the row itself and the optional addView
    // below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_swipe_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSwipeMatchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_matched_icon;
      ImageView ivMatchedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedIcon == null) {
        break missingId;
      }

      id = R.id.iv_me;
      // The lookup order determines the error. For example, if iv_me and tv_like_too are both
      // absent, the message names iv_me.
      SimpleDraweeView ivMe = ViewBindings.findChildViewById(rootView, id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.iv_other;
      SimpleDraweeView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.tv_like_too;
      TextView tvLikeToo = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeToo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All five views are present by this point; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ItemChatMessageSwipeMatchBinding((LinearLayout) rootView, ivMatchedIcon, ivMe,
          ivOther, tvLikeToo, tvTime);
    }
    // Gives the full resource name of the id that stopped the block, which is more useful in the
    // exception message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
