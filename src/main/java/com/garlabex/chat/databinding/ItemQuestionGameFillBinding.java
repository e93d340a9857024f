/*
 * Holds a view inflated from the item_question_game_fill layout: a ConstraintLayout root whose
 * children bgEt, etContent, etContent2, etLine and tapToEdit are found once and kept as final
 * public fields. Both inflate overloads route through bind, which can also wrap a view inflated by
 * other means. bind checks the five children in order and throws a NullPointerException naming the
 * first one absent.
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

public final class ItemQuestionGameFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgEt;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final EmojiEditText etContent2;

  @NonNull
  public final View etLine;

  @NonNull
  public final TextView tapToEdit;

  private ItemQuestionGameFillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgEt, @NonNull EmojiEditText etContent,
      @NonNull EmojiEditText etContent2, @NonNull View etLine, @NonNull TextView tapToEdit) {
    this.rootView = rootView;
    this.bgEt = bgEt;
    this.etContent = etContent;
    this.etContent2 = etContent2;
    this.etLine = etLine;
    this.tapToEdit = tapToEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionGameFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionGameFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it generate layout params for the root without
    // adding it. The add below happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_question_game_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionGameFillBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step assigns id before its search, so after a break id still names the view that was
    // missing. Example: with et_content2 absent, bg_et and et_content succeed and the error names
    // et_content2.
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

      id = R.id.et_content2;
      EmojiEditText etContent2 = ViewBindings.findChildViewById(rootView, id);
      if (etContent2 == null) {
        break missingId;
      }

      id = R.id.et_line;
      // etLine is typed as plain View, so any view class carrying the et_line id satisfies this
      // check.
      View etLine = ViewBindings.findChildViewById(rootView, id);
      if (etLine == null) {
        break missingId;
      }

      id = R.id.tap_to_edit;
      TextView tapToEdit = ViewBindings.findChildViewById(rootView, id);
      if (tapToEdit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new ItemQuestionGameFillBinding((ConstraintLayout) rootView, bgEt, etContent,
          etContent2, etLine, tapToEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
