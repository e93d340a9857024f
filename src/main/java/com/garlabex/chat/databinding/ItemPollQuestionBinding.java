/*
 * Binds the item_poll_question layout, a LinearLayout root holding nine required children, into
 * final fields. Those children include a share button, two SimpleDraweeView images, a header
 * ConstraintLayout, an options container and four text views. The inflate methods inflate the
 * layout detached, optionally add it to a parent and hand it to bind. bind resolves the children
 * one by one in a fixed order and stops at the first absent one, throwing with its resource name.
 * A returned binding therefore has every field non-null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterButton;

public final class ItemPollQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's DrawableCenterButton; findChildViewById returns it without a cast
   * check, so a different view type under this ID fails with ClassCastException at the assignment.
   */
  @NonNull
  public final DrawableCenterButton btnShareQuestion;

  @NonNull
  public final SimpleDraweeView ivQuestionAvatar;

  @NonNull
  public final SimpleDraweeView ivQuestionBackground;

  @NonNull
  public final ConstraintLayout layoutQuestionHeader;

  /**
   * A LinearLayout container rather than a single view; callers can add child rows to it at
   * runtime.
   */
  @NonNull
  public final LinearLayout pollOptions;

  @NonNull
  public final TextView tvPollInfoTimes;

  @NonNull
  public final TextView tvPollInfoVotes;

  @NonNull
  public final TextView tvPollRedPoint;

  /**
   * Declared as EmojiTextView, so the view under this ID in the layout must be of that class or a
   * subclass for binding to succeed.
   */
  @NonNull
  public final EmojiTextView tvQuestionContent;

  private ItemPollQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableCenterButton btnShareQuestion,
      @NonNull SimpleDraweeView ivQuestionAvatar,
      @NonNull SimpleDraweeView ivQuestionBackground,
      @NonNull ConstraintLayout layoutQuestionHeader, @NonNull LinearLayout pollOptions,
      @NonNull TextView tvPollInfoTimes, @NonNull TextView tvPollInfoVotes,
      @NonNull TextView tvPollRedPoint, @NonNull EmojiTextView tvQuestionContent) {
    this.rootView = rootView;
    this.btnShareQuestion = btnShareQuestion;
    this.ivQuestionAvatar = ivQuestionAvatar;
    this.ivQuestionBackground = ivQuestionBackground;
    this.layoutQuestionHeader = layoutQuestionHeader;
    this.pollOptions = pollOptions;
    this.tvPollInfoTimes = tvPollInfoTimes;
    this.tvPollInfoVotes = tvPollInfoVotes;
    this.tvPollRedPoint = tvPollRedPoint;
    this.tvQuestionContent = tvQuestionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poll_question, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching so that, after any break, id names exactly the child
    // that was missing. Example: if the header is missing, id is R.id.layout_question_header and
    // the later children such as poll_options are never searched.
    missingId: {
      id = R.id.btn_share_question;
      DrawableCenterButton btnShareQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnShareQuestion == null) {
        break missingId;
      }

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

      id = R.id.poll_options;
      LinearLayout pollOptions = ViewBindings.findChildViewById(rootView, id);
      if (pollOptions == null) {
        break missingId;
      }

      id = R.id.tv_poll_info_times;
      TextView tvPollInfoTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvPollInfoTimes == null) {
        break missingId;
      }

      id = R.id.tv_poll_info_votes;
      TextView tvPollInfoVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPollInfoVotes == null) {
        break missingId;
      }

      id = R.id.tv_poll_red_point;
      TextView tvPollRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPollRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_question_content;
      EmojiTextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the root cast throws
      // ClassCastException if it is not a LinearLayout.
      return new ItemPollQuestionBinding((LinearLayout) rootView, btnShareQuestion, ivQuestionAvatar,
          ivQuestionBackground, layoutQuestionHeader, pollOptions, tvPollInfoTimes, tvPollInfoVotes,
          tvPollRedPoint, tvQuestionContent);
    }
    // getResourceName turns the saved ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
