/*
 * Wraps the item_avatar_selector_panel layout, whose root is a LinearLayout, and exposes its
 * bg_selected container, iv_item image and tv_name text. inflate creates the tree and hands it to
 * bind, which resolves the three children in order and throws NullPointerException naming the
 * first one absent.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemAvatarSelectorPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here bg_selected is a ConstraintLayout, so this layout must place a ConstraintLayout under
   * that ID, unlike the avatar selector layouts that bind the same ID as a plain View. A different
   * class throws ClassCastException on assignment in bind.
   */
  @NonNull
  public final ConstraintLayout bgSelected;

  @NonNull
  public final SimpleDraweeView ivItem;

  @NonNull
  public final TextView tvName;

  private ItemAvatarSelectorPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bgSelected, @NonNull SimpleDraweeView ivItem,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bgSelected = bgSelected;
    this.ivItem = ivItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarSelectorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSelectorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar_selector_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSelectorPanelBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.bg_selected;
      ConstraintLayout bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.iv_item;
      SimpleDraweeView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; getRoot returns this same object.
      return new ItemAvatarSelectorPanelBinding((LinearLayout) rootView, bgSelected, ivItem, tvName);
    }
    // getResourceName yields a package:type/entry string; for example, it ends in id/tv_name when
    // only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
