/*
 * Gives typed access to the force-update content layout: a ConstraintLayout root holding an update
 * button text view and a logo image. inflate builds the view tree and hands it to bind, which
 * looks up both children in order and throws a NullPointerException naming the first one it cannot
 * find.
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

import com.garlabex.chat.R;

public final class ContentForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpdateNow;

  @NonNull
  public final ImageView icLogo;

  private ContentForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpdateNow, @NonNull ImageView icLogo) {
    this.rootView = rootView;
    this.btnUpdateNow = btnUpdateNow;
    this.icLogo = icLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, and only when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.content_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForceUpdateBinding bind(@NonNull View rootView) {
    // When a required view is not found, id holds the id that was looked up last.
    int id;
    // Only the two lookups below can fail; on either, control leaves the block with id still set
    // to the id that failed.
    missingId: {
      id = R.id.btn_update_now;
      TextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ContentForceUpdateBinding((ConstraintLayout) rootView, btnUpdateNow, icLogo);
    }
    // The numeric id is turned into its resource name so the message can say which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
