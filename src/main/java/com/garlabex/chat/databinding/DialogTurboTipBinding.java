/*
 * Inflates the dialog_turbo_tip layout and binds its RelativeLayout root to eight child views,
 * including a Fresco SimpleDraweeView, a CircleProgress and two nested RelativeLayouts. inflate
 * builds the view tree and forwards it to bind. bind searches the root for each id in turn and
 * reaches the private constructor only when all eight were found.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterTextView;
import com.garlabex.common.ui.circleprogress.CircleProgress;

public final class DialogTurboTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawableCenterTextView btnGoPremium;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RelativeLayout layoutTurboProgress;

  @NonNull
  public final RelativeLayout lines;

  @NonNull
  public final CircleProgress turboCircleProgress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogTurboTipBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableCenterTextView btnGoPremium, @NonNull SimpleDraweeView ivHeader,
      @NonNull ImageView ivX, @NonNull RelativeLayout layoutTurboProgress,
      @NonNull RelativeLayout lines, @NonNull CircleProgress turboCircleProgress,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoPremium = btnGoPremium;
    this.ivHeader = ivHeader;
    this.ivX = ivX;
    this.layoutTurboProgress = layoutTurboProgress;
    this.lines = lines;
    this.turboCircleProgress = turboCircleProgress;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurboTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have nothing to resolve against and the
    // returned view is unattached; callers must add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurboTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching only happens through the addView below; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_turbo_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurboTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in declaration order, btn_go_premium first and tv_title last. A break leaves id
    // set to the first absent view's id and skips the remaining searches.
    missingId: {
      id = R.id.btn_go_premium;
      // The generic return of findChildViewById is cast at this assignment, so a view with this id
      // that is not a DrawableCenterTextView throws ClassCastException, not the missing-view
      // error.
      DrawableCenterTextView btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_turbo_progress;
      RelativeLayout layoutTurboProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutTurboProgress == null) {
        break missingId;
      }

      id = R.id.lines;
      RelativeLayout lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.turbo_circle_progress;
      CircleProgress turboCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (turboCircleProgress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout, matching the type
      // getRoot returns.
      return new DialogTurboTipBinding((RelativeLayout) rootView, btnGoPremium, ivHeader, ivX,
          layoutTurboProgress, lines, turboCircleProgress, tvDesc, tvTitle);
    }
    // Example: if lines is absent but the four views before it were found, id is R.id.lines and
    // the message ends with a name of the form package:id/lines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
