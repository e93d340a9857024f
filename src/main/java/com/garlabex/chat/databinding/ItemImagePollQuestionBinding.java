/*
 * Inflates the item_image_poll_question layout, or wraps a copy that is already inflated, and
 * holds typed references to its LinearLayout root and fourteen views found by ID beneath it. Both
 * inflate overloads end in bind. bind is the only way to get an instance because the constructor
 * is private. It resolves every view before construction, so each public field is set once and is
 * non-null afterwards. A layout that lacks any required ID fails inside bind with an exception
 * naming that ID, instead of producing a partly filled binding.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Implements ViewBinding, so code that holds only that interface can still reach the inflated root
 * through getRoot.
 */
public final class ItemImagePollQuestionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableCenterButton btnShareQuestion;

  @NonNull
  public final SimpleDraweeView ivQuestionAvatar;

  @NonNull
  public final SimpleDraweeView ivQuestionBackground;

  @NonNull
  public final ConstraintLayout layoutQuestionHeader;

  @NonNull
  public final SimpleDraweeView leftPhoto;

  @NonNull
  public final SimpleDraweeView rightPhoto;

  @NonNull
  public final TextView tvLeftPercent;

  @NonNull
  public final TextView tvPollInfoTimes;

  @NonNull
  public final TextView tvPollInfoVotes;

  @NonNull
  public final TextView tvPollRedPoint;

  @NonNull
  public final EmojiTextView tvQuestionContent;

  @NonNull
  public final TextView tvRightPercent;

  @NonNull
  public final ImageView viewLeftPercent;

  @NonNull
  public final ImageView viewRightPercent;

  /**
   * Reached only from bind, after all fourteen lookups have succeeded. Several neighbouring
   * parameters share a type, such as four SimpleDraweeView, so swapping arguments here or in the
   * call in bind would still compile but point fields at the wrong views.
   */
  private ItemImagePollQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableCenterButton btnShareQuestion, @NonNull SimpleDraweeView ivQuestionAvatar,
      @NonNull SimpleDraweeView ivQuestionBackground,
      @NonNull ConstraintLayout layoutQuestionHeader, @NonNull SimpleDraweeView leftPhoto,
      @NonNull SimpleDraweeView rightPhoto, @NonNull TextView tvLeftPercent,
      @NonNull TextView tvPollInfoTimes, @NonNull TextView tvPollInfoVotes,
      @NonNull TextView tvPollRedPoint, @NonNull EmojiTextView tvQuestionContent,
      @NonNull TextView tvRightPercent, @NonNull ImageView viewLeftPercent,
      @NonNull ImageView viewRightPercent) {
    this.rootView = rootView;
    this.btnShareQuestion = btnShareQuestion;
    this.ivQuestionAvatar = ivQuestionAvatar;
    this.ivQuestionBackground = ivQuestionBackground;
    this.layoutQuestionHeader = layoutQuestionHeader;
    this.leftPhoto = leftPhoto;
    this.rightPhoto = rightPhoto;
    this.tvLeftPercent = tvLeftPercent;
    this.tvPollInfoTimes = tvPollInfoTimes;
    this.tvPollInfoVotes = tvPollInfoVotes;
    this.tvPollRedPoint = tvPollRedPoint;
    this.tvQuestionContent = tvQuestionContent;
    this.tvRightPercent = tvRightPercent;
    this.viewLeftPercent = viewLeftPercent;
    this.viewRightPercent = viewRightPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePollQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for the
    // parent's type without adding the view. Attaching is done separately below so that bind
    // receives the item root itself; with attach set to true, the inflater would return the
    // parent.
    View root = inflater.inflate(R.layout.item_image_poll_question, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePollQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Each lookup that returns null breaks out while id still holds the ID that
    // failed, so the code after the block can report it. When all lookups succeed, the return
    // inside the block runs and the throw is skipped.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view. If both
      // btn_share_question and iv_question_avatar were absent, only btn_share_question would be
      // reported.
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

      id = R.id.left_photo;
      SimpleDraweeView leftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (leftPhoto == null) {
        break missingId;
      }

      id = R.id.right_photo;
      SimpleDraweeView rightPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rightPhoto == null) {
        break missingId;
      }

      id = R.id.tv_left_percent;
      TextView tvLeftPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPercent == null) {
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

      id = R.id.tv_right_percent;
      TextView tvRightPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPercent == null) {
        break missingId;
      }

      id = R.id.view_left_percent;
      ImageView viewLeftPercent = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftPercent == null) {
        break missingId;
      }

      id = R.id.view_right_percent;
      ImageView viewRightPercent = ViewBindings.findChildViewById(rootView, id);
      if (viewRightPercent == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout root of this layout. A view of another type
      // fails here with ClassCastException, even after every ID was found.
      return new ItemImagePollQuestionBinding((LinearLayout) rootView, btnShareQuestion,
          ivQuestionAvatar, ivQuestionBackground, layoutQuestionHeader, leftPhoto, rightPhoto,
          tvLeftPercent, tvPollInfoTimes, tvPollInfoVotes, tvPollRedPoint, tvQuestionContent,
          tvRightPercent, viewLeftPercent, viewRightPercent);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is signalled with the same exception type, so only the message tells
    // which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
