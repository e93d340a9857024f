/*
 * Binds the fragment_notification_permission layout, a ConstraintLayout root, to its two buttons.
 * inflate builds the tree, bind looks up btnNotNow and then btnWantToBeNotified, and the private
 * constructor stores them with the root. A missing button stops bind with a NullPointerException
 * naming its id, so no partial binding is returned.
 */
package com.garlabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlabex.common.R;

@SuppressWarnings("all")
public final class FragmentNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNotNow;

  /**
   * Declared as MaterialButton, so the view under this id must be that class or a subclass, while
   * btnNotNow only has to be a Button. Any other type fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnWantToBeNotified;

  private FragmentNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNotNow, @NonNull MaterialButton btnWantToBeNotified) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnWantToBeNotified = btnWantToBeNotified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNotNow;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnWantToBeNotified;
      MaterialButton btnWantToBeNotified = ViewBindings.findChildViewById(rootView, id);
      if (btnWantToBeNotified == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of another ViewGroup type that holds
      // both buttons fails here with ClassCastException.
      return new FragmentNotificationPermissionBinding((ConstraintLayout) rootView, btnNotNow,
          btnWantToBeNotified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
