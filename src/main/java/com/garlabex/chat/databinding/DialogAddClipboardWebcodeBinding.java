/*
 * Inflates the dialog_add_clipboard_webcode layout, or wraps a view tree that is already inflated,
 * and exposes its five required children as typed final fields beside the ConstraintLayout root.
 * Both inflate overloads end in bind, and bind is the only place an instance is built. It looks up
 * each child by id in a fixed order and throws as soon as one is absent, so a returned binding
 * never holds a null view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class DialogAddClipboardWebcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final TextView tvTitle;

  private DialogAddClipboardWebcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull TextView errorTip, @NonNull SimpleDraweeView ivHeader,
      @NonNull ImageView ivX, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.errorTip = errorTip;
    this.ivHeader = ivHeader;
    this.ivX = ivX;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddClipboardWebcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent makes
   * the addView call below throw NullPointerException.
   */
  @NonNull
  public static DialogAddClipboardWebcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching, because inflate with attach set to true
    // returns the parent rather than the layout root, and bind needs the root. Passing parent
    // still lets the inflater create LayoutParams that fit the root for that parent type.
    View root = inflater.inflate(R.layout.dialog_add_clipboard_webcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddClipboardWebcodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in `id`.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.error_tip;
      TextView errorTip = ViewBindings.findChildViewById(rootView, id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAddClipboardWebcodeBinding((ConstraintLayout) rootView, btnAdd, errorTip,
          ivHeader, ivX, tvTitle);
    }
    // getResourceName returns a "package:type/entry" string, so if iv_header is the first view not
    // found, the message ends in "id/iv_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
