/*
 * Binds location_permission_fragment, a LinearLayout root holding a Button and a TextView, to
 * final fields. inflate builds the tree and hands it to bind, which looks up both children by id
 * and throws a NullPointerException naming the first one missing.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class LocationPermissionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as android.widget.Button, so a different view class under btn_continue makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView tvDesc;

  private LocationPermissionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching stays manual.
    View root = inflater.inflate(R.layout.location_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // LayoutSwipeEdcationBinding also uses the id tv_desc; each lookup is limited to this root,
      // so the two layouts do not interfere.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LocationPermissionFragmentBinding((LinearLayout) rootView, btnContinue, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
