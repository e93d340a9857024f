/*
 * Binds the six views of the dialog_message_gem layout to typed final fields: two
 * DrawableCenterTextView buttons, an ImageView, a RelativeLayout and two TextViews. The inflate
 * overloads build the tree from that layout and pass its root to bind. bind resolves every child
 * by id in field order and returns the finished binding. If a view is missing, it throws a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterTextView;

public final class DialogMessageGemBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as DrawableCenterTextView, so the view under btn_action must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableCenterTextView btnAction;

  @NonNull
  public final DrawableCenterTextView btnGoPremium;

  @NonNull
  public final ImageView ivX;

  /**
   * A RelativeLayout found by id below the root; it is a different object from rootView even
   * though it has the same class.
   */
  @NonNull
  public final RelativeLayout lines;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogMessageGemBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableCenterTextView btnAction, @NonNull DrawableCenterTextView btnGoPremium,
      @NonNull ImageView ivX, @NonNull RelativeLayout lines, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnGoPremium = btnGoPremium;
    this.ivX = ivX;
    this.lines = lines;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageGemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageGemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while not attaching produces layout params that suit parent;
    // attaching is left to addView, which fails if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_message_gem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageGemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so a break leaves the failing id behind. The order
    // btn_action, btn_go_premium, iv_x, lines, tv_desc, tv_title decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.btn_action;
      DrawableCenterTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_go_premium;
      DrawableCenterTextView btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.lines;
      // The lookup searches only below rootView, so an id of lines on the root itself would not be
      // found.
      RelativeLayout lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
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

      return new DialogMessageGemBinding((RelativeLayout) rootView, btnAction, btnGoPremium, ivX,
          lines, tvDesc, tvTitle);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
