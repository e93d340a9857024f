/*
 * Binds item_party_bgm_category. bind looks up a SimpleDraweeView cover, a TextView for the name
 * and a LottieAnimationView under a ConstraintLayout root. inflate builds that tree and returns
 * through bind, so callers get either a binding with all three children or a NullPointerException
 * naming the first missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPartyBgmCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCover;

  /**
   * Declared and looked up as a TextView, so it takes text calls, not image calls.
   */
  @NonNull
  public final TextView ivMusicName;

  @NonNull
  public final LottieAnimationView ivWave;

  private ItemPartyBgmCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivCover, @NonNull TextView ivMusicName,
      @NonNull LottieAnimationView ivWave) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMusicName = ivMusicName;
    this.ivWave = ivWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyBgmCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyBgmCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, then added by hand if requested, so the returned root is
    // the layout's top view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_party_bgm_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyBgmCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run iv_cover, iv_music_name, then iv_wave. If iv_cover and iv_wave are both
      // absent, the message names iv_cover.
      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_music_name;
      TextView ivMusicName = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicName == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      // findChildViewById returns the found view as the declared type, so an iv_wave view that is
      // not a LottieAnimationView fails at this assignment with ClassCastException.
      LottieAnimationView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all three
      // lookups succeed.
      return new ItemPartyBgmCategoryBinding((ConstraintLayout) rootView, ivCover, ivMusicName,
          ivWave);
    }
    // getResourceName gives the package:id/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
