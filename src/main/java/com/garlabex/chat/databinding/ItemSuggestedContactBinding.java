/*
 * Gives typed access to the views of the item_suggested_contact layout, including a
 * LottieAnimationView from the Lottie library. inflate builds the tree from that layout and passes
 * it to bind, which also accepts an existing tree. bind finds five children by id in a fixed order
 * and throws naming the first missing one; the sixth field, resultLayout, is not searched for but
 * taken from the root itself.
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

public final class ItemSuggestedContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFind;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LottieAnimationView ivWave;

  /**
   * Same object as rootView, since bind fills both by casting the root.
   */
  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  private ItemSuggestedContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFind, @NonNull ImageView ivHeader, @NonNull LottieAnimationView ivWave,
      @NonNull ConstraintLayout resultLayout, @NonNull TextView tvName, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.btnFind = btnFind;
    this.ivHeader = ivHeader;
    this.ivWave = ivWave;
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
  public static ItemSuggestedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind casts; attaching
    // happens only through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggested_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If iv_wave is missing, for example, id holds R.id.iv_wave at the break, tv_name and
    // tv_source are never searched, and the message names iv_wave.
    missingId: {
      id = R.id.btn_find;
      TextView btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      LottieAnimationView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      // Cast rather than looked up, so resultLayout can never be reported missing; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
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

      return new ItemSuggestedContactBinding((ConstraintLayout) rootView, btnFind, ivHeader, ivWave,
          resultLayout, tvName, tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
