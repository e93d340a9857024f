/*
 * Exposes the five named views of the fragment_share_party_sticker_variant_a layout as non-null
 * public fields. inflate builds the tree and passes it to bind, which checks each required id in
 * turn and constructs the binding only when all are present. Otherwise bind throws
 * NullPointerException naming the first missing id.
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

public final class FragmentSharePartyStickerVariantABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutShareContent;

  /**
   * Child with id root. Because findChildViewById looks only below rootView, it is never the same
   * view as getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvRoomName;

  private FragmentSharePartyStickerVariantABinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull LinearLayout layoutContent,
      @NonNull ConstraintLayout layoutShareContent, @NonNull ConstraintLayout root,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutContent = layoutContent;
    this.layoutShareContent = layoutShareContent;
    this.root = root;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePartyStickerVariantABinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached and its XML root layout_* attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePartyStickerVariantABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout itself rather than parent.
    // attachToParent true therefore also needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_share_party_sticker_variant_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePartyStickerVariantABinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to that view, skipping the
    // constructor. For example, a layout lacking both layout_content and root reports
    // layout_content.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_share_content;
      ConstraintLayout layoutShareContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareContent == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The outer view is cast only after every lookup succeeds, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new FragmentSharePartyStickerVariantABinding((ConstraintLayout) rootView, ivAvatar,
          layoutContent, layoutShareContent, root, tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
