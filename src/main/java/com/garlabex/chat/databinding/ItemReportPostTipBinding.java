/*
 * Binds the item_report_post_tip layout, a ConstraintLayout root with two required ImageViews,
 * ivXTip and tvLight. The inflate overloads create the tree and pass it to bind, which finds both
 * children in order and builds the binding through the private constructor, or throws naming the
 * first missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemReportPostTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivXTip;

  /**
   * Typed ImageView. bind assigns the looked-up view to an ImageView variable, so the view under
   * tv_light must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvLight;

  /**
   * Private, so every instance comes from bind with both children present.
   */
  private ItemReportPostTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivXTip,
      @NonNull ImageView tvLight) {
    this.rootView = rootView;
    this.ivXTip = ivXTip;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPostTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPostTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches afterward, so the result is always the layout root.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_post_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPostTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_x_tip;
      ImageView ivXTip = ViewBindings.findChildViewById(rootView, id);
      if (ivXTip == null) {
        break missingId;
      }

      // Checked second, so when both ids are missing the error names iv_x_tip.
      id = R.id.tv_light;
      ImageView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemReportPostTipBinding((ConstraintLayout) rootView, ivXTip, tvLight);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
