/*
 * Binds R.layout.special_question_fragment, a ConstraintLayout root with one required FrameLayout
 * child, special_question_content. inflate creates the view tree, adds it to a parent if asked,
 * and hands it to bind. bind finds the FrameLayout or throws a NullPointerException carrying its
 * resource name.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class SpecialQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view of another class under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout specialQuestionContent;

  private SpecialQuestionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout specialQuestionContent) {
    this.rootView = rootView;
    this.specialQuestionContent = specialQuestionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.special_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialQuestionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, id is always R.id.special_question_content when the failure path runs.
    missingId: {
      id = R.id.special_question_content;
      FrameLayout specialQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (specialQuestionContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new SpecialQuestionFragmentBinding((ConstraintLayout) rootView,
          specialQuestionContent);
    }
    // getResourceName expands the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
