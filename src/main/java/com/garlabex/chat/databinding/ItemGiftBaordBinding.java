/*
 * Gives typed access to a gift board row: a relative layout root holding a rank image, an avatar,
 * and text views for gems, name and position. inflate builds the tree from its layout and passes
 * it to bind. bind resolves the five children in order before creating the binding, so a returned
 * instance has every field set.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemGiftBaordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftRank;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  private ItemGiftBaordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGiftRank,
      @NonNull LMKAvatarView ivHeader, @NonNull TextView tvGems, @NonNull TextView tvName,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.ivGiftRank = ivGiftRank;
    this.ivHeader = ivHeader;
    this.tvGems = tvGems;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBaordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBaordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_baord, parent, false);
    // The view already exists at this point, so it is added to parent once and bind still receives
    // the item root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBaordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check breaks to the shared error path. For example, when iv_header is absent, the gems,
    // name and position lookups are skipped and only iv_header is reported.
    missingId: {
      id = R.id.iv_gift_rank;
      ImageView ivGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftRank == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_gems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's root type changes.
      return new ItemGiftBaordBinding((RelativeLayout) rootView, ivGiftRank, ivHeader, tvGems,
          tvName, tvPosition);
    }
    // The resource name turns the numeric id into a readable package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
