/*
 * Wraps the views of the item_suggested_user layout in one object so callers reach each child
 * through a typed field instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind finds every required child by id, stops at the first absent one and
 * throws naming it, and otherwise calls the private constructor. The instance only holds these
 * final references and never changes the views.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.chat.ui.follow.LMKFollowButton;

public final class ItemSuggestedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LMKFollowButton btnLmkFollow;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final LottieAnimationView ivWave;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LottieAnimationView layoutRoomWave;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so it is
   * always the same instance that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  private ItemSuggestedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LMKFollowButton btnLmkFollow, @NonNull LMKAvatarView ivHeader,
      @NonNull LottieAnimationView ivWave, @NonNull ImageView ivX,
      @NonNull LottieAnimationView layoutRoomWave, @NonNull ConstraintLayout resultLayout,
      @NonNull TextView tvName, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.btnLmkFollow = btnLmkFollow;
    this.ivHeader = ivHeader;
    this.ivWave = ivWave;
    this.ivX = ivX;
    this.layoutRoomWave = layoutRoomWave;
    this.resultLayout = resultLayout;
    this.tvName = tvName;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching, when asked, happens on the next lines,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggested_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedUserBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view's id, so the
    // code after the block can report it. Lookups run in field order, so if both iv_x and tv_name
    // are absent the message names iv_x.
    missingId: {
      id = R.id.btn_lmk_follow;
      LMKFollowButton btnLmkFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLmkFollow == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      LottieAnimationView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_room_wave;
      LottieAnimationView layoutRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomWave == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout resultLayout = (ConstraintLayout) rootView;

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

      return new ItemSuggestedUserBinding((ConstraintLayout) rootView, btnLmkFollow, ivHeader,
          ivWave, ivX, layoutRoomWave, resultLayout, tvName, tvSource);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
