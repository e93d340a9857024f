/*
 * Binds the item_quiz_creation layout to typed fields for its LinearLayout root, one nested
 * LinearLayout and nine text views. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up all ten children in a fixed order and either constructs the binding or
 * throws, naming the first id it could not find. Because every field is final and checked for null
 * before construction, callers can use any field without a null check.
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

public final class ItemQuizCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAnswers;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvAnswer4;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it non-null views.
   */
  private ItemQuizCreationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAnswers, @NonNull TextView tvAnswer1,
      @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3, @NonNull TextView tvAnswer4,
      @NonNull TextView tvEdit, @NonNull TextView tvPosition, @NonNull TextView tvReplace,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutAnswers = layoutAnswers;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvAnswer4 = tvAnswer4;
    this.tvEdit = tvEdit;
    this.tvPosition = tvPosition;
    this.tvReplace = tvReplace;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes yield no layout params. Use the
    // three-argument overload when a container's params are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it build the root's layout params, and the root
    // is added by hand afterwards, so bind always receives the root itself. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_quiz_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizCreationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_answers;
      LinearLayout layoutAnswers = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswers == null) {
        break missingId;
      }

      // The answer views are found in order from 1 to 4. If tv_answer_2 and tv_answer_4 were both
      // missing, only tv_answer_2 would be reported, because the first failure stops the search.
      id = R.id.tv_answer_1;
      TextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tv_answer_2;
      TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_3;
      TextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tv_answer_4;
      TextView tvAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer4 == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemQuizCreationBinding((LinearLayout) rootView, layoutAnswers, tvAnswer1,
          tvAnswer2, tvAnswer3, tvAnswer4, tvEdit, tvPosition, tvReplace, tvTip, tvTitle);
    }
    // This line is reached only through a break, with id left at the failed lookup. For example, a
    // missing tv_title is reported by its full resource name after the nine earlier lookups have
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
