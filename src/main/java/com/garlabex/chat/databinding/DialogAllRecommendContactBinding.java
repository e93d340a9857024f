/*
 * Wraps the dialog_all_recommend_contact layout as a ConstraintLayout root plus three required
 * children: a TextView used as btnContinue, the ivX image and the layoutTop LinearLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind fails fast with the name of
 * the first missing child id, so a successful binding has every field set.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogAllRecommendContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout layoutTop;

  private DialogAllRecommendContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull ImageView ivX, @NonNull LinearLayout layoutTop) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivX = ivX;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllRecommendContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllRecommendContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned View is the layout's own root; attaching
    // here would hand back the parent instead. The parent is still passed so that the root's
    // layout attributes get matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_all_recommend_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllRecommendContactBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogAllRecommendContactBinding((ConstraintLayout) rootView, btnContinue, ivX,
          layoutTop);
    }
    // The lookups run btn_continue, iv_x, layout_top. If iv_x is missing, the message ends in
    // "id/iv_x" and layout_top is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
