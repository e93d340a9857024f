/*
 * Binds the gift record row layout: a sender avatar and name, a gift image and name, and two
 * grouping layouts inside a root ConstraintLayout. Either inflate overload delegates to bind. bind
 * looks up all six children by id in declaration order and throws a NullPointerException naming
 * the first one it cannot find. Unlike layouts whose content group is the root, both grouping
 * layouts here are separate children found by id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemGiftRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivGift;

  /**
   * Found by the layout_gift id, not taken from the root, so it is a view distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutGift;

  @NonNull
  public final LinearLayout layoutSender;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvSenderName;

  private ItemGiftRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull SimpleDraweeView ivGift,
      @NonNull ConstraintLayout layoutGift, @NonNull LinearLayout layoutSender,
      @NonNull TextView tvGiftName, @NonNull TextView tvSenderName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.layoutGift = layoutGift;
    this.layoutSender = layoutSender;
    this.tvGiftName = tvGiftName;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so a non-null parent only supplies layout params. Attaching,
    // if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so breaking out of this block leaves id naming the view
    // that was not found. Later lookups are skipped.
    missingId: {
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

      id = R.id.layout_gift;
      // findChildViewById searches only below rootView, so layout_gift must be a descendant of the
      // root rather than the root itself.
      ConstraintLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layout_sender;
      LinearLayout layoutSender = ViewBindings.findChildViewById(rootView, id);
      if (layoutSender == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemGiftRecordBinding((ConstraintLayout) rootView, ivAvatar, ivGift, layoutGift,
          layoutSender, tvGiftName, tvSenderName);
    }
    // Example: with the avatar, gift image and layout_gift present but layout_sender absent, the
    // message ends in id/layout_sender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
