/*
 * Wraps the item_swipe_album layout: a RelativeLayout root holding a TextView, a Fresco
 * SimpleDraweeView, an ImageView, a ConstraintLayout and a second TextView. The inflate overloads
 * create the tree and pass it to bind. bind resolves all five children by id and builds the
 * binding only when every one is present; otherwise it throws naming the first absent id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemSwipeAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutMasking;

  @NonNull
  public final TextView text;

  private ItemSwipeAlbumBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull SimpleDraweeView image, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layoutMasking, @NonNull TextView text) {
    this.rootView = rootView;
    this.btn = btn;
    this.image = image;
    this.imageView = imageView;
    this.layoutMasking = layoutMasking;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params from it; attachToParent is
    // applied by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_swipe_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves id on the failing view's id and jumps past the return; with btn
    // present but image absent, id ends as R.id.image and the message names it.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_masking;
      ConstraintLayout layoutMasking = ViewBindings.findChildViewById(rootView, id);
      if (layoutMasking == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all children are found, so a root of another
      // ViewGroup type that still has every child fails here with ClassCastException.
      return new ItemSwipeAlbumBinding((RelativeLayout) rootView, btn, image, imageView,
          layoutMasking, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
