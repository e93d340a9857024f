/*
 * Holds typed references to the views of the item_quiz_my_list layout: a ConstraintLayout root,
 * one CardView and five TextViews. Callers can then fill a list row without repeated id lookups.
 * Both inflate overloads end in bind, which looks up each child id in a fixed order and either
 * builds the instance or throws, naming the first id it could not find. Fields are final and set
 * only by the private constructor, so a binding never changes after bind returns.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemQuizMyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView layoutQuizResponse;

  @NonNull
  public final TextView tvQuizBadge;

  @NonNull
  public final TextView tvQuizCreatedAt;

  @NonNull
  public final TextView tvQuizName;

  @NonNull
  public final TextView tvResponseCount;

  @NonNull
  public final TextView tvResponses;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemQuizMyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutQuizResponse, @NonNull TextView tvQuizBadge,
      @NonNull TextView tvQuizCreatedAt, @NonNull TextView tvQuizName,
      @NonNull TextView tvResponseCount, @NonNull TextView tvResponses) {
    this.rootView = rootView;
    this.layoutQuizResponse = layoutQuizResponse;
    this.tvQuizBadge = tvQuizBadge;
    this.tvQuizCreatedAt = tvQuizCreatedAt;
    this.tvQuizName = tvQuizName;
    this.tvResponseCount = tvResponseCount;
    this.tvResponses = tvResponses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and bind
    // receives the layout's own root. Attaching happens separately below, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_quiz_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizMyListBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failed lookup,
    // skipping the constructor. For example, if tv_quiz_name is absent, three lookups succeed and
    // the exception names tv_quiz_name.
    missingId: {
      id = R.id.layout_quiz_response;
      CardView layoutQuizResponse = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizResponse == null) {
        break missingId;
      }

      id = R.id.tv_quiz_badge;
      TextView tvQuizBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizBadge == null) {
        break missingId;
      }

      id = R.id.tv_quiz_created_at;
      TextView tvQuizCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_quiz_name;
      TextView tvQuizName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizName == null) {
        break missingId;
      }

      id = R.id.tv_response_count;
      TextView tvResponseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseCount == null) {
        break missingId;
      }

      id = R.id.tv_responses;
      TextView tvResponses = ViewBindings.findChildViewById(rootView, id);
      if (tvResponses == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new ItemQuizMyListBinding((ConstraintLayout) rootView, layoutQuizResponse,
          tvQuizBadge, tvQuizCreatedAt, tvQuizName, tvResponseCount, tvResponses);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
