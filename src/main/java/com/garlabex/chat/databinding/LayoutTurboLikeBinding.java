/*
 * Binds the views of layout_turbo_like to final fields. It declares the same ids and view types as
 * LayoutTurboBinding but inflates a different layout and is a separate type, so one cannot stand
 * in for the other. inflate creates the ConstraintLayout-rooted tree and delegates to bind. bind
 * looks up its six children in field order and throws a NullPointerException naming the first
 * missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.circleprogress.CircleProgress;

public final class LayoutTurboLikeBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTurbo;

  @NonNull
  public final RelativeLayout layoutTurboProgress;

  @NonNull
  public final ImageView tipTurbo;

  @NonNull
  public final CircleProgress turboCircleProgress;

  @NonNull
  public final TextView tvCountGems;

  @NonNull
  public final TextView tvSpeed;

  private LayoutTurboLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTurbo,
      @NonNull RelativeLayout layoutTurboProgress, @NonNull ImageView tipTurbo,
      @NonNull CircleProgress turboCircleProgress, @NonNull TextView tvCountGems,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivTurbo = ivTurbo;
    this.layoutTurboProgress = layoutTurboProgress;
    this.tipTurbo = tipTurbo;
    this.turboCircleProgress = turboCircleProgress;
    this.tvCountGems = tvCountGems;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTurboLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTurboLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.layout_turbo_like is the only thing that differs from LayoutTurboBinding's inflate;
    // the ids bind looks up are resolved against whatever tree this returns.
    View root = inflater.inflate(R.layout.layout_turbo_like, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTurboLikeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing id in id; all six views
    // must be found to reach the constructor.
    missingId: {
      id = R.id.iv_turbo;
      ImageView ivTurbo = ViewBindings.findChildViewById(rootView, id);
      if (ivTurbo == null) {
        break missingId;
      }

      id = R.id.layout_turbo_progress;
      RelativeLayout layoutTurboProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutTurboProgress == null) {
        break missingId;
      }

      id = R.id.tip_turbo;
      ImageView tipTurbo = ViewBindings.findChildViewById(rootView, id);
      if (tipTurbo == null) {
        break missingId;
      }

      id = R.id.turbo_circle_progress;
      CircleProgress turboCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (turboCircleProgress == null) {
        break missingId;
      }

      id = R.id.tv_count_gems;
      TextView tvCountGems = ViewBindings.findChildViewById(rootView, id);
      if (tvCountGems == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; none is null here, because every null
      // result broke out above.
      return new LayoutTurboLikeBinding((ConstraintLayout) rootView, ivTurbo, layoutTurboProgress,
          tipTurbo, turboCircleProgress, tvCountGems, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
