/*
 * Binds the item_quiz_response_sticker layout, a RelativeLayout root with the same four TextView
 * ids as item_quiz_response: tv_name, tv_position, tv_score and tv_total_score. Unlike that
 * binding, it does not expose the root as a separate field. inflate calls bind, which checks the
 * ids in order, throws on the first one missing, and casts the root only after all are found.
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

public final class ItemQuizResponseStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTotalScore;

  private ItemQuizResponseStickerBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull TextView tvScore, @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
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
  public static ItemQuizResponseStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizResponseStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means bind receives the layout root; addView attaches afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_quiz_response_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizResponseStickerBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    // A null result breaks out with id pointing at that lookup, skipping the constructor; for
    // instance, a missing tv_score means tv_total_score is never looked up.
    missingId: {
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

      // The root cast comes last, so a missing child is reported before a wrong root type could
      // be.
      return new ItemQuizResponseStickerBinding((RelativeLayout) rootView, tvName, tvPosition,
          tvScore, tvTotalScore);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
