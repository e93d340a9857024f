/*
 * Binds the common_actionbar layout, whose root is a RelativeLayout, to five typed child views.
 * inflate builds the tree and passes its root to bind. bind looks up btn_actionbar_right,
 * iv_actionbar_left, iv_actionbar_right, layout_actionbar_content and tv_title in that order and
 * hands them to the private constructor. Every public field is a child found by id; the root is
 * reached only through getRoot.
 */
package com.garlabex.common.databinding;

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

import com.garlabex.common.R;

@SuppressWarnings("all")
public final class CommonActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnActionbarRight;

  @NonNull
  public final ImageView ivActionbarLeft;

  @NonNull
  public final ImageView ivActionbarRight;

  /**
   * A nested RelativeLayout found by id, distinct from the outer one that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutActionbarContent;

  @NonNull
  public final TextView tvTitle;

  private CommonActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnActionbarRight, @NonNull ImageView ivActionbarLeft,
      @NonNull ImageView ivActionbarRight, @NonNull RelativeLayout layoutActionbarContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActionbarRight = btnActionbarRight;
    this.ivActionbarLeft = ivActionbarLeft;
    this.ivActionbarRight = ivActionbarRight;
    this.layoutActionbarContent = layoutActionbarContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_actionbar, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActionbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, and the first null breaks out with it. So if only
    // iv_actionbar_left is absent, btn_actionbar_right passes and the error names
    // iv_actionbar_left.
    missingId: {
      id = R.id.btn_actionbar_right;
      TextView btnActionbarRight = ViewBindings.findChildViewById(rootView, id);
      if (btnActionbarRight == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_left;
      ImageView ivActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarLeft == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_right;
      ImageView ivActionbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarRight == null) {
        break missingId;
      }

      id = R.id.layout_actionbar_content;
      RelativeLayout layoutActionbarContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbarContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all five lookups succeed. So a root of the
      // wrong type that also lacks a child reports the missing child first.
      return new CommonActionbarBinding((RelativeLayout) rootView, btnActionbarRight, ivActionbarLeft,
          ivActionbarRight, layoutActionbarContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
