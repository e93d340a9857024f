/*
 * Inflates the dialog_turbo_end layout and binds its RelativeLayout root to seven child views,
 * among them a nested RelativeLayout and a CircleProgress. Callers either go through inflate,
 * which builds the tree and forwards it to bind, or call bind on an existing tree. bind must
 * resolve every child before the private constructor runs, otherwise it throws.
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

import com.garlabex.chat.R;
import com.garlabex.common.ui.circleprogress.CircleProgress;

public final class DialogTurboEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTurboAgain;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RelativeLayout layoutTurboProgress;

  @NonNull
  public final CircleProgress turboCircleProgress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  private DialogTurboEndBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnTurboAgain,
      @NonNull ImageView ivX, @NonNull RelativeLayout layoutTurboProgress,
      @NonNull CircleProgress turboCircleProgress, @NonNull TextView tvDesc,
      @NonNull TextView tvSpeed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTurboAgain = btnTurboAgain;
    this.ivX = ivX;
    this.layoutTurboProgress = layoutTurboProgress;
    this.turboCircleProgress = turboCircleProgress;
    this.tvDesc = tvDesc;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurboEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurboEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params suited to it, while attachToRoot
    // false leaves attaching to the addView step. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_turbo_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTurboEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Seven lookups run in a fixed order; the first null breaks out with id set to that view's id,
    // so later views are not searched.
    missingId: {
      id = R.id.btn_turbo_again;
      TextView btnTurboAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTurboAgain == null) {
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

      id = R.id.turbo_circle_progress;
      // findChildViewById is generic, so the cast to CircleProgress happens at this assignment. A
      // view with this id of another class throws ClassCastException rather than the missing-view
      // error.
      CircleProgress turboCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (turboCircleProgress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout, the same type
      // returned by getRoot.
      return new DialogTurboEndBinding((RelativeLayout) rootView, btnTurboAgain, ivX,
          layoutTurboProgress, turboCircleProgress, tvDesc, tvSpeed, tvTitle);
    }
    // Example: if tv_speed is the first view not found, id holds R.id.tv_speed and getResourceName
    // gives a name of the form package:id/tv_speed for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
