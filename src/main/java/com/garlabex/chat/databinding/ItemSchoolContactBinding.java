/*
 * Binds the item_school_contact layout: a RelativeLayout root with three required TextViews,
 * btnInvite, tvAvatar and tvName. Each inflate overload builds the tree and hands it to bind,
 * which searches for the children one at a time in that order. It returns a binding only when all
 * three are present and otherwise throws naming the first missing id. bind also accepts a tree
 * inflated elsewhere, provided its root is a RelativeLayout with those ids.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemSchoolContactBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it from the View it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed TextView, so the view under btn_invite must be a TextView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * Private. Only bind constructs instances, after confirming every child exists.
   */
  private ItemSchoolContactBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInvite,
      @NonNull TextView tvAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.tvAvatar = tvAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the root and attaches nothing. A given parent still
    // supplies layout params. The manual attach below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_school_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      // id is updated before each lookup. If btn_invite was found but tv_avatar is missing, the
      // break leaves id at tv_avatar and the message names it.
      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException here.
      return new ItemSchoolContactBinding((RelativeLayout) rootView, btnInvite, tvAvatar, tvName);
    }
    // Gives the error message the readable resource name of the missing child instead of its int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
