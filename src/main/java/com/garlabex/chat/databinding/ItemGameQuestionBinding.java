/*
 * Gives typed access to a game question item: a linear layout root with two drawee image views for
 * the avatar and background, a header container, an answer list and an emoji-capable text view for
 * the question. inflate produces the tree from the question layout. bind then resolves the five
 * children in field order before building the binding, throwing with the first missing id
 * otherwise.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemGameQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivQuestionAvatar;

  @NonNull
  public final SimpleDraweeView ivQuestionBackground;

  @NonNull
  public final ConstraintLayout layoutQuestionHeader;

  /**
   * bind only finds this list; it sets neither an adapter nor a layout manager, so the holder of
   * the binding must supply both before rows appear.
   */
  @NonNull
  public final RecyclerView listAnswers;

  @NonNull
  public final EmojiTextView tvQuestionContent;

  private ItemGameQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivQuestionAvatar,
      @NonNull SimpleDraweeView ivQuestionBackground,
      @NonNull ConstraintLayout layoutQuestionHeader, @NonNull RecyclerView listAnswers,
      @NonNull EmojiTextView tvQuestionContent) {
    this.rootView = rootView;
    this.ivQuestionAvatar = ivQuestionAvatar;
    this.ivQuestionBackground = ivQuestionBackground;
    this.layoutQuestionHeader = layoutQuestionHeader;
    this.listAnswers = listAnswers;
    this.tvQuestionContent = tvQuestionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment false keeps the return value as the inflated item root,
    // which bind then casts. Attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.item_game_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in field order: if both images are absent, the error names iv_question_avatar,
    // because that check breaks first.
    missingId: {
      id = R.id.iv_question_avatar;
      SimpleDraweeView ivQuestionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionAvatar == null) {
        break missingId;
      }

      id = R.id.iv_question_background;
      SimpleDraweeView ivQuestionBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionBackground == null) {
        break missingId;
      }

      id = R.id.layout_question_header;
      ConstraintLayout layoutQuestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestionHeader == null) {
        break missingId;
      }

      id = R.id.list_answers;
      RecyclerView listAnswers = ViewBindings.findChildViewById(rootView, id);
      if (listAnswers == null) {
        break missingId;
      }

      id = R.id.tv_question_content;
      EmojiTextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      // All five children are non-null here, matching the NonNull annotations on the fields.
      return new ItemGameQuestionBinding((LinearLayout) rootView, ivQuestionAvatar,
          ivQuestionBackground, layoutQuestionHeader, listAnswers, tvQuestionContent);
    }
    // getResourceName yields a package-qualified name such as package:id/list_answers, which
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
