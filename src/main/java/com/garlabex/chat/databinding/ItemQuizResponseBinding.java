/*
 * Binds the item_quiz_response layout, a RelativeLayout root with four TextViews for name,
 * position, score and total score. The root also appears as layoutRoot, so both fields hold the
 * same object. inflate routes into bind, which casts the root first and then looks up the four ids
 * in order, throwing on the first one missing.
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

public final class ItemQuizResponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, exposed publicly, while rootView itself is reachable through getRoot.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTotalScore;

  private ItemQuizResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView tvName, @NonNull TextView tvPosition,
      @NonNull TextView tvScore, @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvScore = tvScore;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root; addView then attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quiz_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizResponseBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any id check, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child exists.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // From here each null lookup breaks to the throw, with id naming the view that was missing.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // rootView and layoutRoot are passed as the same instance.
      return new ItemQuizResponseBinding((RelativeLayout) rootView, layoutRoot, tvName, tvPosition,
          tvScore, tvTotalScore);
    }
    // Only reachable by a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
