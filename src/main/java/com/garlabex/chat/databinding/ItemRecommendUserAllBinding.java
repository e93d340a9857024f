/*
 * Binds the seven views of the item_recommend_user_all layout (a follow button, an avatar, an
 * image, a container and two text views, plus the root) to typed final fields. inflate builds the
 * tree and passes it to bind, which looks up each child beneath the root, fails on the first one
 * missing, and hands the rest to the private constructor. resultLayout is not looked up at all: it
 * is the root itself.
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
import com.garlabex.chat.ui.follow.LMKFollowButton;

public final class ItemRecommendUserAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RelativeLayout layoutRoomWave;

  /**
   * Same object as rootView and getRoot(); both are set from the one root view in bind.
   */
  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  private ItemRecommendUserAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LMKFollowButton btnLmkFollow, @NonNull LMKAvatarView ivHeader,
      @NonNull ImageView ivX, @NonNull RelativeLayout layoutRoomWave,
      @NonNull RelativeLayout resultLayout, @NonNull TextView tvName,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.btnLmkFollow = btnLmkFollow;
    this.ivHeader = ivHeader;
    this.ivX = ivX;
    this.layoutRoomWave = layoutRoomWave;
    this.resultLayout = resultLayout;
    this.tvName = tvName;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the item, not parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_recommend_user_all, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserAllBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_lmk_follow;
      // LMKFollowButton and LMKAvatarView are app classes, so the layout must declare them or
      // subclasses for these casts to succeed.
      LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLmkFollow == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_room_wave;
      RelativeLayout layoutRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomWave == null) {
        break missingId;
      }

      // No lookup or null check: the root is reused as resultLayout. Because this cast sits before
      // the tv_name lookup, a root that is not a RelativeLayout throws ClassCastException before
      // tv_name and tv_source are checked.
      RelativeLayout resultLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      return new ItemRecommendUserAllBinding((RelativeLayout) rootView, btnLmkFollow, ivHeader, ivX,
          layoutRoomWave, resultLayout, tvName, tvSource);
    }
    // Names the first missing id in lookup order; with tv_name and tv_source both absent, the
    // message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
