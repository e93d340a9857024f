/*
 * Holds typed references to the two child views of the item_party_event_title layout: a Lottie
 * animation view and a TextView, under a RelativeLayout root. Both inflate overloads end in bind,
 * which looks the children up by id and throws naming the first one not found. As a result, a
 * returned binding has no null fields.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;

public final class ItemPartyEventTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView icWave;

  @NonNull
  public final TextView tvEventClassify;

  private ItemPartyEventTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView icWave, @NonNull TextView tvEventClassify) {
    this.rootView = rootView;
    this.icWave = icWave;
    this.tvEventClassify = tvEventClassify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyEventTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyEventTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is left to addView, so bind gets the
    // inflated root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_party_event_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyEventTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // If ic_wave is missing, the block is left here and tv_event_classify is never looked up, so
      // only the first absent id is reported.
      id = R.id.ic_wave;
      LottieAnimationView icWave = ViewBindings.findChildViewById(rootView, id);
      if (icWave == null) {
        break missingId;
      }

      id = R.id.tv_event_classify;
      TextView tvEventClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvEventClassify == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's top view has that type, and throws
      // ClassCastException otherwise.
      return new ItemPartyEventTitleBinding((RelativeLayout) rootView, icWave, tvEventClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
