/*
 * Binds the item_quiz_share layout, a LinearLayout root with a DrawableCenterButton and three
 * TextViews. bind resolves btn_share, tv_desc, tv_share_link and tv_title in that order and throws
 * naming the first id not found. The lookup result is cast to each local's declared type, so a
 * view under btn_share that is not a DrawableCenterButton fails with ClassCastException instead.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterButton;

public final class ItemQuizShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableCenterButton btnShare;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShareLink;

  @NonNull
  public final TextView tvTitle;

  private ItemQuizShareBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableCenterButton btnShare, @NonNull TextView tvDesc,
      @NonNull TextView tvShareLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.tvDesc = tvDesc;
    this.tvShareLink = tvShareLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind; addView does the attaching and
    // requires a non-null parent when asked to.
    View root = inflater.inflate(R.layout.item_quiz_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizShareBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks straight to the throw with id left on that view, so the constructor
    // only ever sees non-null views.
    missingId: {
      id = R.id.btn_share;
      DrawableCenterButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_link;
      TextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed.
      return new ItemQuizShareBinding((LinearLayout) rootView, btnShare, tvDesc, tvShareLink,
          tvTitle);
    }
    // Reached only via a break from the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
