/*
 * Binds the item_question_game_true layout to typed fields for its ConstraintLayout root and three
 * child views. Both inflate overloads build the view tree and pass it to bind. bind looks up the
 * children in a fixed order and either builds the binding or throws, naming the first id it could
 * not find. The references are final and set only by the private constructor.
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

public final class ItemQuestionGameTrueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgEt;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final TextView tapToEdit;

  private ItemQuestionGameTrueBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemQuestionGameTrueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionGameTrueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent still supplies layout params for the root, and the root is
    // added manually afterwards, so bind always gets the root itself. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_question_game_true, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionGameTrueBinding bind(@NonNull View rootView) {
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
      return new ItemQuestionGameTrueBinding((ConstraintLayout) rootView, bgEt, etContent,
          tapToEdit);
    }
    // Only a break leads here, with id still naming the failed lookup. For example, a missing
    // tap_to_edit is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
