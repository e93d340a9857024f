/*
 * Wraps a view tree inflated from the item_recommend_user_title layout and keeps typed references
 * to its root and three required children, so callers never look them up again. Both inflate
 * overloads build the tree and hand it to bind, which finds each child by id in a fixed order and
 * builds the instance through the private constructor only when all three exist. bind also works
 * on a tree inflated elsewhere, as long as it has the same ids and root class.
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
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class ItemRecommendUserTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to DisplayCutoutRelativeLayout, so a tree
   * with any other root class fails there with ClassCastException.
   */
  @NonNull
  private final DisplayCutoutRelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemRecommendUserTitleBinding(@NonNull DisplayCutoutRelativeLayout rootView,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DisplayCutoutRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the view returned here is the inflated
    // root and not the parent. A given parent still supplies layout params. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_user_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecommendUserTitleBinding((DisplayCutoutRelativeLayout) rootView, layoutTitle,
          tvDesc, tvTitle);
    }
    // Turns the int id into its full resource name, so the message names the missing entry, such
    // as tv_desc, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
