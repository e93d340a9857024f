/*
 * Binds the reply_post_question_fragment layout, with a RelativeLayout root, to nine children.
 * Among them are a CommonActionBar, an EditText, a Fresco SimpleDraweeView, a nested
 * RelativeLayout and four TextViews. inflate creates the tree and passes it to bind, which
 * resolves every child by id. bind constructs the binding only if all nine are present and
 * otherwise throws with the first absent id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class ReplyPostQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final SimpleDraweeView ivQuestionHeader;

  @NonNull
  public final ImageView ivSnapchat;

  /**
   * A separate RelativeLayout inside the tree, distinct from rootView even though both have the
   * same type.
   */
  @NonNull
  public final RelativeLayout ryReply;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvReport;

  private ReplyPostQuestionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etReply,
      @NonNull SimpleDraweeView ivQuestionHeader, @NonNull ImageView ivSnapchat,
      @NonNull RelativeLayout ryReply, @NonNull TextView tvAnswer, @NonNull TextView tvBlock,
      @NonNull TextView tvQuestion, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etReply = etReply;
    this.ivQuestionHeader = ivQuestionHeader;
    this.ivSnapchat = ivSnapchat;
    this.ryReply = ryReply;
    this.tvAnswer = tvAnswer;
    this.tvBlock = tvBlock;
    this.tvQuestion = tvQuestion;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyPostQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no layout params, and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyPostQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false yields the root view itself, sized by
    // the parent's layout params. Attaching is then done explicitly, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.reply_post_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyPostQuestionFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups go in this fixed order from common_actionbar to tv_report, and the first null ends
      // the block. If et_reply and tv_block are both absent, only et_reply is reported.
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_reply;
      EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.iv_question_header;
      SimpleDraweeView ivQuestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionHeader == null) {
        break missingId;
      }

      id = R.id.iv_snapchat;
      ImageView ivSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapchat == null) {
        break missingId;
      }

      id = R.id.ry_reply;
      RelativeLayout ryReply = ViewBindings.findChildViewById(rootView, id);
      if (ryReply == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only after
      // all nine children were found.
      return new ReplyPostQuestionFragmentBinding((RelativeLayout) rootView, commonActionbar,
          etReply, ivQuestionHeader, ivSnapchat, ryReply, tvAnswer, tvBlock, tvQuestion, tvReport);
    }
    // id still holds the identifier whose lookup failed. Its resource name becomes the message of
    // the NullPointerException thrown to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
