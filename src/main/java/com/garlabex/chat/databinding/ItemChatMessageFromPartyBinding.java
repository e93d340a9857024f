/*
 * Wraps the item_chat_message_from_party layout: a LinearLayout root holding party category, party
 * name and time text plus a Lottie animation view. bind resolves the four children by ID in order
 * and throws NullPointerException naming the first absent one. Both inflate overloads end in bind,
 * so a returned binding always has all four views.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;

public final class ItemChatMessageFromPartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPartyCategory;

  @NonNull
  public final TextView tvPartyName;

  @NonNull
  public final TextView tvTime;

  /**
   * A LottieAnimationView from the Lottie library. The layout must use that class at wave_blue, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView waveBlue;

  /**
   * tvPartyCategory, tvPartyName and tvTime share one type, so only argument position keeps them
   * apart.
   */
  private ItemChatMessageFromPartyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPartyCategory, @NonNull TextView tvPartyName, @NonNull TextView tvTime,
      @NonNull LottieAnimationView waveBlue) {
    this.rootView = rootView;
    this.tvPartyCategory = tvPartyCategory;
    this.tvPartyName = tvPartyName;
    this.tvTime = tvTime;
    this.waveBlue = waveBlue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageFromPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageFromPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation with addView. Passing false here makes inflate
    // return the item root, which is what bind needs.
    View root = inflater.inflate(R.layout.item_chat_message_from_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageFromPartyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.tv_party_category;
      TextView tvPartyCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyCategory == null) {
        break missingId;
      }

      id = R.id.tv_party_name;
      TextView tvPartyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.wave_blue;
      LottieAnimationView waveBlue = ViewBindings.findChildViewById(rootView, id);
      if (waveBlue == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a LinearLayout root.
      return new ItemChatMessageFromPartyBinding((LinearLayout) rootView, tvPartyCategory,
          tvPartyName, tvTime, waveBlue);
    }
    // For example, an absent wave_blue leaves id at R.id.wave_blue, so the message ends in
    // id/wave_blue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
