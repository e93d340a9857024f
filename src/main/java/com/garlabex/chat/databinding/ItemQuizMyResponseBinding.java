/*
 * Binds the item_quiz_my_response layout, a LinearLayout root holding an avatar SimpleDraweeView,
 * a progress container, a progress View and three TextViews. The inflate overloads funnel into
 * bind, which resolves the six ids in declaration order and stops at the first one it cannot find.
 * Any view found under an id but of a different class fails with ClassCastException at its
 * assignment, because the generic lookup's result is cast to the declared local type.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemQuizMyResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final RelativeLayout layoutQuizProgress;

  @NonNull
  public final View quizProgress;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalScore;

  private ItemQuizMyResponseBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull RelativeLayout layoutQuizProgress,
      @NonNull View quizProgress, @NonNull TextView tvScore, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutQuizProgress = layoutQuizProgress;
    this.quizProgress = quizProgress;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizMyResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a parent: the view is inflated detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizMyResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires.
    // Attachment is then done by addView, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_quiz_my_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizMyResponseBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    // On the first null lookup the break skips the constructor and lands on the throw, with id
    // naming that view; later ids are never checked.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_quiz_progress;
      RelativeLayout layoutQuizProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuizProgress == null) {
        break missingId;
      }

      id = R.id.quiz_progress;
      // Typed as plain View, so any widget class under quiz_progress satisfies this lookup.
      View quizProgress = ViewBindings.findChildViewById(rootView, id);
      if (quizProgress == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      return new ItemQuizMyResponseBinding((LinearLayout) rootView, ivAvatar, layoutQuizProgress,
          quizProgress, tvScore, tvTitle, tvTotalScore);
    }
    // getResourceName expands the failing id into its package-qualified name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
