/*
 * Binds the item_new_matched layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up six child views by id. bind stores them with the ConstraintLayout root in
 * final fields of a new instance, so each binding stays tied to one inflated tree. If any child is
 * absent, bind throws a NullPointerException instead of returning a partly filled binding.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemNewMatchedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivSuperMatch;

  @NonNull
  public final SimpleDraweeView ivSwipeCover;

  @NonNull
  public final ImageView ivTurbo;

  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView tvName;

  private ItemNewMatchedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivSuperMatch,
      @NonNull SimpleDraweeView ivSwipeCover, @NonNull ImageView ivTurbo, @NonNull View redPoint,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivSuperMatch = ivSuperMatch;
    this.ivSwipeCover = ivSwipeCover;
    this.ivTurbo = ivTurbo;
    this.redPoint = redPoint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMatchedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added afterwards, so the returned
    // root is the layout's own top view and never the parent. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_new_matched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMatchedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed.
      // With both iv_turbo and tv_name absent, the checks stop at iv_turbo and only that name is
      // reported.
      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_super_match;
      ImageView ivSuperMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperMatch == null) {
        break missingId;
      }

      id = R.id.iv_swipe_cover;
      SimpleDraweeView ivSwipeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeCover == null) {
        break missingId;
      }

      id = R.id.iv_turbo;
      ImageView ivTurbo = ViewBindings.findChildViewById(rootView, id);
      if (ivTurbo == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here even when all six children were found.
      return new ItemNewMatchedBinding((ConstraintLayout) rootView, ivHeader, ivSuperMatch,
          ivSwipeCover, ivTurbo, redPoint, tvName);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
