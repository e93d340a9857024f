/*
 * Holds a view inflated from the item_question_game_draw layout: a ConstraintLayout root with an
 * inner ConstraintLayout bgEt, an EmojiEditText etContent and a TextView tapToEdit. The inflate
 * overloads inflate the layout, optionally add it to a parent, then hand it to bind. bind resolves
 * each child by id and builds a holder whose fields are final. It throws a NullPointerException
 * naming the first child it cannot find.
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

public final class ItemQuestionGameDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgEt;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final TextView tapToEdit;

  private ItemQuestionGameDrawBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemQuestionGameDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionGameDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control. When attachToParent is true,
    // parent is dereferenced below and must not be null.
    View root = inflater.inflate(R.layout.item_question_game_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionGameDrawBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. For example, a layout without
    // tap_to_edit passes the first two checks and fails on the third.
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

      // Casting requires a ConstraintLayout root.
      return new ItemQuestionGameDrawBinding((ConstraintLayout) rootView, bgEt, etContent,
          tapToEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
