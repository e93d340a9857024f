/*
 * Binds the item_quiz_main_create layout to typed fields for its ConstraintLayout root and a
 * single CardView child. Both inflate overloads build the view tree and pass it to bind. bind
 * either finds that child and constructs the binding or throws, naming the missing id. The
 * references are final and set only through the private constructor.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemQuizMainCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView layoutCreateQuiz;

  private ItemQuizMainCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView layoutCreateQuiz) {
    this.rootView = rootView;
    this.layoutCreateQuiz = layoutCreateQuiz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizMainCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizMainCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it create the root's layout params, and the
    // root is then added by hand, so bind always receives the root itself. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_quiz_main_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizMainCreateBinding bind(@NonNull View rootView) {
    // The id is recorded first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_create_quiz;
      CardView layoutCreateQuiz = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateQuiz == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ItemQuizMainCreateBinding((ConstraintLayout) rootView, layoutCreateQuiz);
    }
    // This line is reached only through the break, so id always holds layout_create_quiz here, and
    // the message names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
