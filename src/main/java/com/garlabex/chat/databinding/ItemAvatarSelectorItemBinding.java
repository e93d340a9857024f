/*
 * Wraps the item_avatar_selector_item layout, which adds a second image view, iv_item_background,
 * beside the bg_selected and iv_item children. Both inflate overloads end in bind. bind resolves
 * the three children in order and either returns a binding holding them with the ConstraintLayout
 * root or throws NullPointerException naming the first ID it could not find.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemAvatarSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgSelected;

  @NonNull
  public final SimpleDraweeView ivItem;

  @NonNull
  public final SimpleDraweeView ivItemBackground;

  private ItemAvatarSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgSelected, @NonNull SimpleDraweeView ivItem,
      @NonNull SimpleDraweeView ivItemBackground) {
    this.rootView = rootView;
    this.bgSelected = bgSelected;
    this.ivItem = ivItem;
    this.ivItemBackground = ivItemBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater itself. The root is added by hand after
    // inflation, so the value handed to bind is always the item root, not the parent.
    View root = inflater.inflate(R.layout.item_avatar_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSelectorItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.bg_selected;
      View bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.iv_item;
      SimpleDraweeView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // Checked last: if bg_selected and iv_item are found but this view is not, id is left at
      // R.id.iv_item_background and the message ends with that entry name.
      id = R.id.iv_item_background;
      SimpleDraweeView ivItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBackground == null) {
        break missingId;
      }

      return new ItemAvatarSelectorItemBinding((ConstraintLayout) rootView, bgSelected, ivItem,
          ivItemBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
