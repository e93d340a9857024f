/*
 * Gives typed access to the views of the item_party_message_gift layout, which includes several
 * image and text views, two recipient containers and a RecyclerView. Callers use inflate to build
 * the tree from that layout, or call bind on a tree they already have. bind runs one lookup per
 * field and constructs the binding only when every lookup succeeds; otherwise it throws
 * NullPointerException with the first missing id. getRoot returns the top ConstraintLayout, and
 * the public fields are final and non-null once built.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPartyMessageGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivARecipientAvatar;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final ImageView ivMystery;

  @NonNull
  public final LinearLayout layoutARecipient;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutRecipients;

  /**
   * Only the reference is bound here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvRecipients;

  @NonNull
  public final TextView tvARecipientName;

  @NonNull
  public final TextView tvGiftExpires;

  @NonNull
  public final TextView tvGiftName;

  /**
   * The field name mirrors the id tv_user_mame used in bind; that id decides which view the field
   * holds, so renaming the field alone changes nothing at runtime.
   */
  @NonNull
  public final TextView tvUserMame;

  private ItemPartyMessageGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivARecipientAvatar, @NonNull SimpleDraweeView ivAvatar,
      @NonNull SimpleDraweeView ivGift, @NonNull ImageView ivMystery,
      @NonNull LinearLayout layoutARecipient, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutRecipients, @NonNull RecyclerView rvRecipients,
      @NonNull TextView tvARecipientName, @NonNull TextView tvGiftExpires,
      @NonNull TextView tvGiftName, @NonNull TextView tvUserMame) {
    this.rootView = rootView;
    this.ivARecipientAvatar = ivARecipientAvatar;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.ivMystery = ivMystery;
    this.layoutARecipient = layoutARecipient;
    this.layoutContent = layoutContent;
    this.layoutRecipients = layoutRecipients;
    this.rvRecipients = rvRecipients;
    this.tvARecipientName = tvARecipientName;
    this.tvGiftExpires = tvGiftExpires;
    this.tvGiftName = tvGiftName;
    this.tvUserMame = tvUserMame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyMessageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root view gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyMessageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater give the root layout params
    // suited to that parent. Adding the view is left to the flag check, so attachToParent true
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_party_message_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyMessageGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, so when several views are absent the message names the
    // earliest; with iv_gift and tv_gift_name both gone, id still holds R.id.iv_gift when the
    // block is left.
    missingId: {
      id = R.id.iv_a_recipient_avatar;
      SimpleDraweeView ivARecipientAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivARecipientAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      SimpleDraweeView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_mystery;
      ImageView ivMystery = ViewBindings.findChildViewById(rootView, id);
      if (ivMystery == null) {
        break missingId;
      }

      id = R.id.layout_a_recipient;
      LinearLayout layoutARecipient = ViewBindings.findChildViewById(rootView, id);
      if (layoutARecipient == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_recipients;
      LinearLayout layoutRecipients = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipients == null) {
        break missingId;
      }

      id = R.id.rv_recipients;
      RecyclerView rvRecipients = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipients == null) {
        break missingId;
      }

      id = R.id.tv_a_recipient_name;
      TextView tvARecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvARecipientName == null) {
        break missingId;
      }

      id = R.id.tv_gift_expires;
      TextView tvGiftExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftExpires == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_user_mame;
      TextView tvUserMame = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMame == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the cast then assumes the top
      // element is a ConstraintLayout, and a root of another class throws ClassCastException here.
      return new ItemPartyMessageGiftBinding((ConstraintLayout) rootView, ivARecipientAvatar,
          ivAvatar, ivGift, ivMystery, layoutARecipient, layoutContent, layoutRecipients,
          rvRecipients, tvARecipientName, tvGiftExpires, tvGiftName, tvUserMame);
    }
    // Turns the int id into its readable name, such as com.garlabex.chat:id/iv_gift, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
