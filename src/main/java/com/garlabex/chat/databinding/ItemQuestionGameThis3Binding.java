/*
 * Binds the item_question_game_this3 layout to typed fields for its ConstraintLayout root and
 * three child views. Both inflate overloads create the view tree and pass it to bind. bind
 * resolves the children in a fixed order and either returns the binding or throws, naming the
 * first missing id. The fields are final, so a binding always refers to one inflated tree.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemQuestionGameThis3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgEt;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final TextView tapToEdit;

  private ItemQuestionGameThis3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgEt, @NonNull EmojiEditText etContent,
      @NonNull TextView tapToEdit) {
    this.rootView = rootView;
    this.bgEt = bgEt;
    this.etContent = etContent;
    this.tapToEdit = tapToEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionGameThis3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionGameThis3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it produce layout params for the root, and the
    // root is then added by hand, so bind always receives the root itself. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_question_game_this3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionGameThis3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bg_et;
      ConstraintLayout bgEt = ViewBindings.findChildViewById(rootView, id);
      if (bgEt == null) {
        break missingId;
      }

      id = R.id.et_content;
      EmojiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tap_to_edit;
      TextView tapToEdit = ViewBindings.findChildViewById(rootView, id);
      if (tapToEdit == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ItemQuestionGameThis3Binding((ConstraintLayout) rootView, bgEt, etContent,
          tapToEdit);
    }
    // This line is reached only through a break, with id left at the failed lookup. For example, a
    // missing et_content is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
