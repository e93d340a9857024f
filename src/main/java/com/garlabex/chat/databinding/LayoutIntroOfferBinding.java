/*
 * Wraps a tree rooted at a ConstraintLayout and exposes that root twice, as rootView and as
 * layoutBtn, along with three TextViews below it. inflate creates the tree from layout_intro_offer
 * and hands it to bind. bind looks up tv_50_off, tv_count_time and tv_premium in that order and
 * throws a NullPointerException naming the first one missing.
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

import com.garlabex.chat.R;

public final class LayoutIntroOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layoutBtn;

  @NonNull
  public final TextView tv50Off;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final TextView tvPremium;

  private LayoutIntroOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBtn, @NonNull TextView tv50Off, @NonNull TextView tvCountTime,
      @NonNull TextView tvPremium) {
    this.rootView = rootView;
    this.layoutBtn = layoutBtn;
    this.tv50Off = tv50Off;
    this.tvCountTime = tvCountTime;
    this.tvPremium = tvPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_intro_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below the root. No id is set for this step, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-id message.
      ConstraintLayout layoutBtn = (ConstraintLayout) rootView;

      id = R.id.tv_50_off;
      TextView tv50Off = ViewBindings.findChildViewById(rootView, id);
      if (tv50Off == null) {
        break missingId;
      }

      id = R.id.tv_count_time;
      TextView tvCountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTime == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      return new LayoutIntroOfferBinding((ConstraintLayout) rootView, layoutBtn, tv50Off,
          tvCountTime, tvPremium);
    }
    // This is reached only through a break, and every break comes after id is assigned, so id
    // names the failed lookup; a missing tv_premium, for example, gives a message ending in
    // "id/tv_premium".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
