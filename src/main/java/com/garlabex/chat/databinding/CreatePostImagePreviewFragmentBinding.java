/*
 * Gives typed access to the create_post_image_preview_fragment layout, a ConstraintLayout root
 * holding one required child, pic. inflate hands the new root to bind. bind finds pic by id and
 * builds the binding, or throws a NullPointerException naming pic if it is absent.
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

import com.garlabex.chat.R;
import com.garlabex.chat.util.fresco.zoom.ZoomablePreviewDraweeView;

public final class CreatePostImagePreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomablePreviewDraweeView pic;

  private CreatePostImagePreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomablePreviewDraweeView pic) {
    this.rootView = rootView;
    this.pic = pic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePostImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to LayoutInflater; it is applied by addView below, so parent
    // must be non-null when it is true.
    View root = inflater.inflate(R.layout.create_post_image_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePostImagePreviewFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pic;
      ZoomablePreviewDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type fails with ClassCastException
      // only once pic has been found.
      return new CreatePostImagePreviewFragmentBinding((ConstraintLayout) rootView, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
