/*
 * Binds the image list item layout: a LinearLayout root holding one SimpleDraweeView for the
 * image. The inflate overloads create the view and delegate to bind. bind requires the
 * image_content child and throws a NullPointerException naming that id if it is absent.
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

public final class ItemImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imageContent;

  private ItemImageListBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imageContent) {
    this.rootView = rootView;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_content;
      // The lookup covers descendants of rootView, not the root, so image_content must sit inside
      // the LinearLayout.
      SimpleDraweeView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemImageListBinding((LinearLayout) rootView, imageContent);
    }
    // Reached only by the break above, so the reported name is always the one for image_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
