/*
 * Binds the fragment_send_frame_success layout, which pairs an LMKAvatarView preview with a
 * LottieAnimationView under a ConstraintLayout root. inflate creates the tree and bind fetches
 * both children by ID into an immutable holder. If either child is missing, binding throws a
 * NullPointerException naming that ID.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class FragmentSendFrameSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the ID layout_frame_preview, but it is typed as LMKAvatarView, so the layout must
   * declare that class there.
   */
  @NonNull
  public final LMKAvatarView layoutFramePreview;

  @NonNull
  public final LottieAnimationView lottieView;

  private FragmentSendFrameSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LMKAvatarView layoutFramePreview, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.layoutFramePreview = layoutFramePreview;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendFrameSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendFrameSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root. The parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_send_frame_success, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendFrameSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the two lookups, so a break leaves it naming whichever one failed
    // first, layout_frame_preview before lottie_view.
    missingId: {
      id = R.id.layout_frame_preview;
      LMKAvatarView layoutFramePreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutFramePreview == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentSendFrameSuccessBinding((ConstraintLayout) rootView, layoutFramePreview,
          lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
