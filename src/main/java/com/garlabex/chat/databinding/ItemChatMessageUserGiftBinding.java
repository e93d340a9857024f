/*
 * Binds the item_chat_message_user_gift layout, giving typed access to the gift image, avatar,
 * header and content containers, and four text views. Both inflate overloads end in bind, which
 * checks eight ids one after another. At the first miss it leaves the labeled block and turns that
 * id into a resource name for the NullPointerException. Instances come only from bind through the
 * private constructor. The binding keeps just the view references it was given, and holds neither
 * the inflater nor the parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemChatMessageUserGiftBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final ConstraintLayout layoutGiftContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvGiftAction;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemChatMessageUserGiftBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivGift, @NonNull LMKAvatarView ivHeader,
      @NonNull ConstraintLayout layoutGiftContent, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView tvGiftAction, @NonNull TextView tvGiftName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivHeader = ivHeader;
    this.layoutGiftContent = layoutGiftContent;
    this.layoutHeader = layoutHeader;
    this.tvGiftAction = tvGiftAction;
    this.tvGiftName = tvGiftName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so it returns the layout root. parent,
    // when given, only shapes that root's layout params until the addView below.
    View root = inflater.inflate(R.layout.item_chat_message_user_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageUserGiftBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    // The labeled block gives every failed check one shared exit: break jumps past the return to
    // the code that reports id, so no check needs its own throw.
    missingId: {
      id = R.id.iv_gift;
      SimpleDraweeView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_gift_content;
      ConstraintLayout layoutGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_gift_action;
      TextView tvGiftAction = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAction == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // Each id is resolved only among rootView's descendants, so a view with the same tv_time id
      // in another item on screen is never picked up.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Four of them are TextView, so
      // swapping two of those would still compile but would bind the wrong views to tvGiftAction,
      // tvGiftName, tvTime or tvTitle.
      return new ItemChatMessageUserGiftBinding((LinearLayout) rootView, ivGift, ivHeader,
          layoutGiftContent, layoutHeader, tvGiftAction, tvGiftName, tvTime, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so for a missing tv_title the message
    // ends in id/tv_title. A fully numeric id unknown to these resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
