/*
 * Binds R.layout.share_draw_question_answer, whose ConstraintLayout root holds bgEt, an
 * EmojiEditText and a SimpleDraweeView. bind looks up those three children by id and throws a
 * NullPointerException naming the first one that is missing. drawLayout is not looked up: bind
 * stores the root itself in it, so drawLayout and getRoot() return the same object.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ShareDrawQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgEt;

  /**
   * The same object as rootView, because bind assigns the cast root here instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout drawLayout;

  /**
   * 文字输入框
   */
  @NonNull
  public final EmojiEditText etContent;

  /**
   * 作答的手绘
   */
  @NonNull
  public final SimpleDraweeView ivAnswerDraw;

  private ShareDrawQuestionAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgEt, @NonNull ConstraintLayout drawLayout,
      @NonNull EmojiEditText etContent, @NonNull SimpleDraweeView ivAnswerDraw) {
    this.rootView = rootView;
    this.bgEt = bgEt;
    this.drawLayout = drawLayout;
    this.etContent = etContent;
    this.ivAnswerDraw = ivAnswerDraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDrawQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDrawQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout params suited to parent;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.share_draw_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDrawQuestionAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bg_et;
      ConstraintLayout bgEt = ViewBindings.findChildViewById(rootView, id);
      if (bgEt == null) {
        break missingId;
      }

      // There is no lookup or null check here, so this step cannot reach the failure path, and id
      // still holds R.id.bg_et; a root of the wrong class throws ClassCastException here instead.
      ConstraintLayout drawLayout = (ConstraintLayout) rootView;

      id = R.id.et_content;
      EmojiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_answer_draw;
      SimpleDraweeView ivAnswerDraw = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerDraw == null) {
        break missingId;
      }

      // The root is stored twice, as rootView and through drawLayout, so both fields refer to the
      // same ConstraintLayout.
      return new ShareDrawQuestionAnswerBinding((ConstraintLayout) rootView, bgEt, drawLayout,
          etContent, ivAnswerDraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
