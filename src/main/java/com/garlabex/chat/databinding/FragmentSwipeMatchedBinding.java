/*
 * Holds typed references to eleven views of the fragment_swipe_matched layout under a
 * ConstraintLayout root, so callers reach them without repeated lookups. inflate loads the layout
 * detached, adds it to the parent only when asked, and hands the root to bind. bind looks up each
 * child by id in a fixed order and builds the holder only when all are found. Otherwise it throws
 * with the resource name of the first id that was missing.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class FragmentSwipeMatchedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null because the constructor is reached only after bind has
   * found all eleven views.
   */
  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final ImageView ivMatchedIcon;

  @NonNull
  public final SimpleDraweeView ivMe;

  @NonNull
  public final SimpleDraweeView ivOther;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final ConstraintLayout layoutBottomViews;

  @NonNull
  public final RecyclerView rvSuggestMessage;

  @NonNull
  public final TextView tvLikeToo;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so instances come only from bind, which supplies the views in this parameter order.
   */
  private FragmentSwipeMatchedBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMessage, @NonNull ImageView image1, @NonNull SimpleDraweeView ivBg,
      @NonNull ImageView ivMatchedIcon, @NonNull SimpleDraweeView ivMe,
      @NonNull SimpleDraweeView ivOther, @NonNull ImageView ivX,
      @NonNull ConstraintLayout layoutBottomViews, @NonNull RecyclerView rvSuggestMessage,
      @NonNull TextView tvLikeToo, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.image1 = image1;
    this.ivBg = ivBg;
    this.ivMatchedIcon = ivMatchedIcon;
    this.ivMe = ivMe;
    this.ivOther = ivOther;
    this.ivX = ivX;
    this.layoutBottomViews = layoutBottomViews;
    this.rvSuggestMessage = rvSuggestMessage;
    this.tvLikeToo = tvLikeToo;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwipeMatchedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwipeMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater can take layout parameters for the root from parent
    // without adding it, and the inflated root rather than the parent is returned, so bind always
    // gets the layout's own root. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_swipe_matched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwipeMatchedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves this block,
    // id still names the view that was not found and the later lookups are skipped.
    missingId: {
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_matched_icon;
      ImageView ivMatchedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedIcon == null) {
        break missingId;
      }

      id = R.id.iv_me;
      SimpleDraweeView ivMe = ViewBindings.findChildViewById(rootView, id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.iv_other;
      SimpleDraweeView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_bottom_views;
      ConstraintLayout layoutBottomViews = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomViews == null) {
        break missingId;
      }

      id = R.id.rv_suggest_message;
      RecyclerView rvSuggestMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestMessage == null) {
        break missingId;
      }

      id = R.id.tv_like_too;
      TextView tvLikeToo = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeToo == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentSwipeMatchedBinding((ConstraintLayout) rootView, etMessage, image1, ivBg,
          ivMatchedIcon, ivMe, ivOther, ivX, layoutBottomViews, rvSuggestMessage, tvLikeToo,
          tvSend);
    }
    // Example: if iv_bg and iv_me are both absent, the break at iv_bg fires first, so the message
    // names only iv_bg, in getResourceName's package:type/entry form ending in id/iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
