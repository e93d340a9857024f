/*
 * Binds post_image_preview_fragment, a ConstraintLayout root with one ZoomablePreviewDraweeView
 * with id pic. inflate builds the layout and passes it to bind. bind returns a binding when pic is
 * found and throws NullPointerException naming the id otherwise.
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

public final class PostImagePreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomablePreviewDraweeView pic;

  private PostImagePreviewFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static PostImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, so the cast in bind
    // applies to it; parent only supplies layout params unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.post_image_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostImagePreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pic;
      ZoomablePreviewDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was handed a root that is not a ConstraintLayout, even
      // though pic was found.
      return new PostImagePreviewFragmentBinding((ConstraintLayout) rootView, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
