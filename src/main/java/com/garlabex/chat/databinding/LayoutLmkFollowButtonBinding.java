/*
 * Inflates or wraps a tree whose root is a RelativeLayout and exposes its one required descendant,
 * a DrawableCenterTextView with the btn_follow id. bind is the only route to the private
 * constructor and throws a NullPointerException naming btn_follow if that view is missing.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterTextView;

public final class LayoutLmkFollowButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawableCenterTextView btnFollow;

  private LayoutLmkFollowButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableCenterTextView btnFollow) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLmkFollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLmkFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; with attachToParent true, the parent must be non-null because addView
    // is called on it here.
    View root = inflater.inflate(R.layout.layout_lmk_follow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLmkFollowButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the break path is reached only when btn_follow is absent, giving a
    // message ending in "id/btn_follow".
    missingId: {
      id = R.id.btn_follow;
      DrawableCenterTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new LayoutLmkFollowButtonBinding((RelativeLayout) rootView, btnFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
