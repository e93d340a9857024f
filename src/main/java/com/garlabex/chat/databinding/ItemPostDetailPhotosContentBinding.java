/*
 * Binds the item_post_detail_photos_content layout, a LinearLayout root with a single
 * SimpleDraweeView, into final fields. inflate creates the view tree detached, optionally adds it
 * to a parent and passes it to bind. bind looks up the one image child and throws naming its ID if
 * it is absent, so a returned binding always holds a non-null image view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemPostDetailPhotosContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  private ItemPostDetailPhotosContentBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDetailPhotosContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDetailPhotosContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_post_detail_photos_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDetailPhotosContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one child, the break can only happen with id equal to R.id.iv_photo.
      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view is not a LinearLayout.
      return new ItemPostDetailPhotosContentBinding((LinearLayout) rootView, ivPhoto);
    }
    // Reached only when the photo view is absent; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
