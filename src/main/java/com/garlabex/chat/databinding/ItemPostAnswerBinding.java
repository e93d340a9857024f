/*
 * Binds the item_post_answer layout, a LinearLayout with one ImageView and two TextViews, into
 * final fields. The inflate methods inflate the layout and delegate to bind. bind finds each child
 * by ID in order and throws on the first one it cannot find, so callers get either a complete
 * binding or an exception naming the absent view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemPostAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvNameTime;

  @NonNull
  public final TextView tvTitle;

  private ItemPostAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAction,
      @NonNull TextView tvNameTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.tvNameTime = tvNameTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params; attaching happens in the next
    // step when requested.
    View root = inflater.inflate(R.layout.item_post_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAnswerBinding bind(@NonNull View rootView) {
    int id;
    // If iv_action is missing, the break happens with id equal to R.id.iv_action and neither text
    // view is searched.
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_name_time;
      TextView tvNameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for another root type.
      return new ItemPostAnswerBinding((LinearLayout) rootView, ivAction, tvNameTime, tvTitle);
    }
    // Only reached by a break; the stored id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
