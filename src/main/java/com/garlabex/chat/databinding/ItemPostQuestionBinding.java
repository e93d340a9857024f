/*
 * Holds the views of the item_post_question layout: a LinearLayout root, two SimpleDraweeViews for
 * the avatar and the background, a ConstraintLayout header, a RecyclerView listAnswers and an
 * EmojiTextView for the content. The inflate overloads create the tree and pass it to bind. bind
 * resolves all five children before calling the private constructor, so callers get either a fully
 * populated holder or an exception, never a partial one.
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

public final class ItemPostQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivQuestionAvatar;

  @NonNull
  public final SimpleDraweeView ivQuestionBackground;

  @NonNull
  public final ConstraintLayout layoutQuestionHeader;

  @NonNull
  public final RecyclerView listAnswers;

  @NonNull
  public final EmojiTextView tvQuestionContent;

  private ItemPostQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivQuestionAvatar, @NonNull SimpleDraweeView ivQuestionBackground,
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
  public static ItemPostQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root instead of parent, which is
    // what bind expects. The optional manual addView then performs the attach.
    View root = inflater.inflate(R.layout.item_post_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and each one writes its resource id to id before searching.
      // That is what lets the shared throw below report the correct name.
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

      // Reached only after all five checks pass. rootView must itself be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ItemPostQuestionBinding((LinearLayout) rootView, ivQuestionAvatar,
          ivQuestionBackground, layoutQuestionHeader, listAnswers, tvQuestionContent);
    }
    // If list_answers is the missing view, id still holds R.id.list_answers. getResourceName
    // renders it in package:type/entry form, so the message ends in id/list_answers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
