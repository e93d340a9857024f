/*
 * Binds the six views of layout_turbo, rooted in a ConstraintLayout, to final fields: two images,
 * a RelativeLayout, a CircleProgress and two text views. Each inflate overload creates the tree
 * and sends its root to bind. bind resolves the children by id in field order and either builds
 * the binding or throws a NullPointerException naming the first id not found. The root is kept
 * private and exposed only through getRoot.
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

public final class LayoutTurboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTurbo;

  @NonNull
  public final RelativeLayout layoutTurboProgress;

  @NonNull
  public final ImageView tipTurbo;

  /**
   * Typed as the project's CircleProgress, so the layout must declare that class under this id, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgress turboCircleProgress;

  @NonNull
  public final TextView tvCountGems;

  @NonNull
  public final TextView tvSpeed;

  private LayoutTurboBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTurbo,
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
  public static LayoutTurboBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTurboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned root is the layout's own root view, which
    // bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_turbo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTurboBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Example: if tip_turbo is absent, iv_turbo and layout_turbo_progress are found and id is set
    // to tip_turbo. That lookup yields null, and the break skips the constructor, so the message
    // names tip_turbo.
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

      return new LayoutTurboBinding((ConstraintLayout) rootView, ivTurbo, layoutTurboProgress,
          tipTurbo, turboCircleProgress, tvCountGems, tvSpeed);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry in the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
