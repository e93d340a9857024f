/*
 * Binds the fragment_party_youtube_web layout, whose root is a RelativeLayout, to typed references
 * for its buttons, title bar and cancel label. The container field is not a looked-up child but
 * the root itself, so it and getRoot() return the same view. inflate builds the tree and calls
 * bind. bind fills each field by id and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class FragmentPartyYoutubeWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBackward;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final Button btnPlay;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final DisplayCutoutRelativeLayout layoutTitleBar;

  @NonNull
  public final TextView tvCancel;

  private FragmentPartyYoutubeWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBackward, @NonNull ImageView btnForward, @NonNull Button btnPlay,
      @NonNull RelativeLayout container, @NonNull DisplayCutoutRelativeLayout layoutTitleBar,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
    this.btnPlay = btnPlay;
    this.container = container;
    this.layoutTitleBar = layoutTitleBar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyYoutubeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyYoutubeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns this layout's RelativeLayout root, not the
    // parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_party_youtube_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyYoutubeWebBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups proceed btn_backward, btn_forward, btn_play, layout_title_bar, tv_cancel. If
    // btn_play and tv_cancel are both missing, the error reports btn_play.
    missingId: {
      id = R.id.btn_backward;
      ImageView btnBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // No id check applies, because this is the root itself. The cast happens here, before
      // layout_title_bar and tv_cancel are searched, so a non-RelativeLayout root throws
      // ClassCastException even when those views are also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.layout_title_bar;
      DisplayCutoutRelativeLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields hold the
      // same RelativeLayout.
      return new FragmentPartyYoutubeWebBinding((RelativeLayout) rootView, btnBackward, btnForward,
          btnPlay, container, layoutTitleBar, tvCancel);
    }
    // Converts the failing id to its resource name, for example package:id/layout_title_bar, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
