/*
 * Binds the item_question_game_this2 layout to typed fields for its ConstraintLayout root and
 * three child views. Both inflate overloads build the view tree and hand it to bind. bind finds
 * the children in a fixed order and either constructs the binding or throws, naming the first id
 * it could not find. The fields are final and set once.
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

public final class ItemQuestionGameThis2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgEt;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final TextView tapToEdit;

  private ItemQuestionGameThis2Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemQuestionGameThis2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionGameThis2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets it create the root's layout params, and the root
    // is added afterwards, so bind always gets the root itself. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_question_game_this2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionGameThis2Binding bind(@NonNull View rootView) {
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
      return new ItemQuestionGameThis2Binding((ConstraintLayout) rootView, bgEt, etContent,
          tapToEdit);
    }
    // Only a break reaches this line, and id still holds the lookup that failed. For example, a
    // missing bg_et is reported by its full resource name, and any later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
