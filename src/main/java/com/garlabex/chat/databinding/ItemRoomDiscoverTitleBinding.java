/*
 * Binds the item_room_discover_title layout: a ConstraintLayout root holding a required plain View
 * redPoint and a required TextView tvTitle. inflate creates the tree and calls bind, which
 * resolves the two children in order, throwing with the first missing resource name, and builds
 * the instance through the private constructor.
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

public final class ItemRoomDiscoverTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class under red_point is accepted. Callers reach it only through
   * View methods.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind, which rejects missing children, is the only way to create an instance.
   */
  private ItemRoomDiscoverTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View redPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.redPoint = redPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned view is the root itself. The manual attach that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_discover_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomDiscoverTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so when both children are absent the exception names red_point.
      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic lookup is cast to TextView on assignment, so a wrongly typed view here throws
      // ClassCastException.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemRoomDiscoverTitleBinding((ConstraintLayout) rootView, redPoint, tvTitle);
    }
    // Resolves the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
