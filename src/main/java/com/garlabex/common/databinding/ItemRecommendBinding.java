/*
 * Holds typed references to the views of one recommendation item layout: name and handle text, a
 * header image, a check icon and the root container. Both inflate methods load the layout and
 * route the view through bind. Bind finds every required child before constructing the instance,
 * so a returned binding never carries a null field.
 */
package com.garlabex.common.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.common.R;

public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView handle;

  @NonNull
  public final SimpleDraweeView header;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout resultLayout;

  private ItemRecommendBinding(@NonNull RelativeLayout rootView, @NonNull TextView handle,
      @NonNull SimpleDraweeView header, @NonNull ImageView ivCheck, @NonNull TextView name,
      @NonNull RelativeLayout resultLayout) {
    this.rootView = rootView;
    this.handle = handle;
    this.header = header;
    this.ivCheck = ivCheck;
    this.name = name;
    this.resultLayout = resultLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML have no parent to be
    // resolved against, so the caller supplies layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and control breaks out of the
    // block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.handle;
      TextView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.header;
      SimpleDraweeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // resultLayout is the root itself, not a child, so it needs no null check; it is the same
      // object that getRoot() returns.
      RelativeLayout resultLayout = (RelativeLayout) rootView;

      return new ItemRecommendBinding((RelativeLayout) rootView, handle, header, ivCheck, name,
          resultLayout);
    }
    // Only the first missing child in lookup order is reported: if handle and name are both
    // absent, the message names handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
