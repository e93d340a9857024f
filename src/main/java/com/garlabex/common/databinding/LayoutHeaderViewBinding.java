/*
 * Gives typed access to a header layout with a camera icon, a gender icon, an image, a text view
 * and the RelativeLayout root. The inflate overloads load the layout and defer to bind. Bind
 * resolves each required child by id and either returns a fully populated instance or throws
 * naming the first id it could not find.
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

public final class LayoutHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final SimpleDraweeView ivRealHeader;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvHeaderAnonymous;

  private LayoutHeaderViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCamera,
      @NonNull ImageView ivGender, @NonNull SimpleDraweeView ivRealHeader,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView tvHeaderAnonymous) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivGender = ivGender;
    this.ivRealHeader = ivRealHeader;
    this.layoutHeader = layoutHeader;
    this.tvHeaderAnonymous = tvHeaderAnonymous;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order: camera, gender, image, anonymous text. Each sets id first, so the
      // throw below reports the right name.
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_real_header;
      SimpleDraweeView ivRealHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRealHeader == null) {
        break missingId;
      }

      // layoutHeader is the root view reused under a second name, so changes through either field
      // affect the same view.
      RelativeLayout layoutHeader = (RelativeLayout) rootView;

      id = R.id.tv_header_anonymous;
      TextView tvHeaderAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAnonymous == null) {
        break missingId;
      }

      // rootView and layoutHeader are passed the same object, and the constructor stores both
      // references as given.
      return new LayoutHeaderViewBinding((RelativeLayout) rootView, ivCamera, ivGender,
          ivRealHeader, layoutHeader, tvHeaderAnonymous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
