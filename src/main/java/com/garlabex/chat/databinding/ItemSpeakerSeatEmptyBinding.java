/*
 * Binds the item_speaker_seat_empty layout, exposing its ConstraintLayout root, an ImageView icAdd
 * and a TextView tvPosition. The inflate overloads create the hierarchy and delegate to bind. bind
 * finds ic_add, then tv_position, and builds the instance only if both exist, otherwise throwing
 * with the first missing ID.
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

public final class ItemSpeakerSeatEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view with ID ic_add must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final TextView tvPosition;

  private ItemSpeakerSeatEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icAdd, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.icAdd = icAdd;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeakerSeatEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeakerSeatEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params while returning the
    // layout root. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_speaker_seat_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeakerSeatEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ic_add;
      // If ic_add is absent, the block exits here and tv_position is never looked up.
      ImageView icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and both children are non-null at
      // this point.
      return new ItemSpeakerSeatEmptyBinding((ConstraintLayout) rootView, icAdd, tvPosition);
    }
    // With ic_add present and tv_position missing, id is R.id.tv_position, and that name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
