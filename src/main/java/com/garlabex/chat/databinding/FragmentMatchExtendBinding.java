/*
 * Binds the fragment_match_extend layout, giving typed access to a LottieAnimationView, a TextView
 * with id btn_chat and an ImageView under a ConstraintLayout root. Inflation flows into bind,
 * which must find all three children before the private constructor runs. Any absent child stops
 * the lookups and raises a NullPointerException with its resource name. Nothing here starts the
 * animation or handles clicks.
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

public final class FragmentMatchExtendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final ImageView ivMatch;

  private FragmentMatchExtendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView btnChat,
      @NonNull ImageView ivMatch) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnChat = btnChat;
    this.ivMatch = ivMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchExtendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_extend, parent, false);
    // When attachToParent is true the parent argument must not be null, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchExtendBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checked in the order animation_view, btn_chat, iv_match. If btn_chat is missing, id is
    // R.id.btn_chat at the break and iv_match is not searched.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.iv_match;
      ImageView ivMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivMatch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; another root type gives a
      // ClassCastException instead of the missing-view message.
      return new FragmentMatchExtendBinding((ConstraintLayout) rootView, animationView, btnChat,
          ivMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
