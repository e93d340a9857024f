/*
 * Binds the fragment_share_my_link_a layout: a CommonHeaderView, two text views and an inner
 * ConstraintLayout, all under a ConstraintLayout root. inflate creates the tree and defers to
 * bind, which finds the four children by ID in order and keeps them in an immutable holder. The
 * private constructor leaves the static methods as the only factory. A missing child causes a
 * NullPointerException that names the first absent ID.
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
import com.garlabex.common.ui.CommonHeaderView;

public final class FragmentShareMyLinkABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView commonHeader;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvSwipUp;

  /**
   * Looked up as a descendant with ID view_root, so it is a separate view from the root returned
   * by getRoot().
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private FragmentShareMyLinkABinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView commonHeader, @NonNull TextView tvCaption,
      @NonNull TextView tvSwipUp, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.commonHeader = commonHeader;
    this.tvCaption = tvCaption;
    this.tvSwipUp = tvSwipUp;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareMyLinkABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareMyLinkABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind receives the layout root rather than the parent. The parent,
    // when given, only sets layout params.
    View root = inflater.inflate(R.layout.fragment_share_my_link_a, parent, false);
    // The caller must supply a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareMyLinkABinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out reports the first failure in the order
    // common_header, tv_caption, tv_swip_up, view_root.
    missingId: {
      id = R.id.common_header;
      // The assignment target fixes the generic type, so a view under common_header that is not a
      // CommonHeaderView throws ClassCastException.
      CommonHeaderView commonHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_swip_up;
      TextView tvSwipUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipUp == null) {
        break missingId;
      }

      id = R.id.view_root;
      ConstraintLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout.
      return new FragmentShareMyLinkABinding((ConstraintLayout) rootView, commonHeader, tvCaption,
          tvSwipUp, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
