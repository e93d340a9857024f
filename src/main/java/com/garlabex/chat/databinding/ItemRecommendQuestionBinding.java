/*
 * Binds the twenty-three child views of the item_recommend_question layout to typed final fields,
 * so callers reach them without repeated findViewById calls. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each child by id beneath that root and
 * passes them all to the private constructor; callers that already hold an inflated tree call bind
 * directly. The binding only keeps references, so it shares the views with whatever hierarchy the
 * root is attached to. A missing child stops binding with an exception instead of returning a
 * partly filled object.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

/**
 * Every public field is final and assigned once in the constructor, so an instance always points
 * at the tree it was built from; binding a different tree needs a new instance.
 */
public final class ItemRecommendQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which narrows ViewBinding's View return type
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final Button btnSpecialQuestionView;

  /**
   * Typed EmojiTextView despite its prefix, so callers drive it through TextView methods rather
   * than ImageView ones.
   */
  @NonNull
  public final EmojiTextView ivGem;

  @NonNull
  public final ImageView ivGemBubble;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivSnapLmk;

  @NonNull
  public final ImageView ivTipCreateQuestion;

  @NonNull
  public final RelativeLayout layoutFeatureQuestion;

  @NonNull
  public final LinearLayout layoutGem;

  @NonNull
  public final RelativeLayout layoutQuestionContent;

  @NonNull
  public final RelativeLayout layoutSpecialQuestion;

  @NonNull
  public final DisplayCutoutRelativeLayout layoutTitleBar;

  @NonNull
  public final RelativeLayout layoutYourQuizzes;

  /**
   * Typed plain View, so only View-level operations such as visibility are available on it without
   * a cast.
   */
  @NonNull
  public final View myRedPoint;

  @NonNull
  public final TextView tvEmptyStatusTip;

  @NonNull
  public final TextView tvGemCount;

  @NonNull
  public final TextView tvPreminum;

  @NonNull
  public final TextView tvSpecialQuestion;

  @NonNull
  public final TextView tvSpecialQuestionBadge;

  @NonNull
  public final EmojiTextView tvSpecialQuestionExpires;

  @NonNull
  public final TextView tvYourQuizzes;

  @NonNull
  public final TextView tvYourQuizzesBadge;

  @NonNull
  public final EmojiTextView tvYourQuizzesDesc;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check there.
   */
  private ItemRecommendQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull Button btnSpecialQuestionView,
      @NonNull EmojiTextView ivGem, @NonNull ImageView ivGemBubble,
      @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivSnapLmk,
      @NonNull ImageView ivTipCreateQuestion, @NonNull RelativeLayout layoutFeatureQuestion,
      @NonNull LinearLayout layoutGem, @NonNull RelativeLayout layoutQuestionContent,
      @NonNull RelativeLayout layoutSpecialQuestion,
      @NonNull DisplayCutoutRelativeLayout layoutTitleBar,
      @NonNull RelativeLayout layoutYourQuizzes, @NonNull View myRedPoint,
      @NonNull TextView tvEmptyStatusTip, @NonNull TextView tvGemCount,
      @NonNull TextView tvPreminum, @NonNull TextView tvSpecialQuestion,
      @NonNull TextView tvSpecialQuestionBadge, @NonNull EmojiTextView tvSpecialQuestionExpires,
      @NonNull TextView tvYourQuizzes, @NonNull TextView tvYourQuizzesBadge,
      @NonNull EmojiTextView tvYourQuizzesDesc) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSpecialQuestionView = btnSpecialQuestionView;
    this.ivGem = ivGem;
    this.ivGemBubble = ivGemBubble;
    this.ivHeader = ivHeader;
    this.ivSnapLmk = ivSnapLmk;
    this.ivTipCreateQuestion = ivTipCreateQuestion;
    this.layoutFeatureQuestion = layoutFeatureQuestion;
    this.layoutGem = layoutGem;
    this.layoutQuestionContent = layoutQuestionContent;
    this.layoutSpecialQuestion = layoutSpecialQuestion;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutYourQuizzes = layoutYourQuizzes;
    this.myRedPoint = myRedPoint;
    this.tvEmptyStatusTip = tvEmptyStatusTip;
    this.tvGemCount = tvGemCount;
    this.tvPreminum = tvPreminum;
    this.tvSpecialQuestion = tvSpecialQuestion;
    this.tvSpecialQuestionBadge = tvSpecialQuestionBadge;
    this.tvSpecialQuestionExpires = tvSpecialQuestionExpires;
    this.tvYourQuizzes = tvYourQuizzes;
    this.tvYourQuizzesBadge = tvYourQuizzesBadge;
    this.tvYourQuizzesDesc = tvYourQuizzesDesc;
  }

  /**
   * Returns the same RelativeLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has nothing to build the root's layout params from
   * and the root's layout_* attributes are dropped.
   */
  @NonNull
  public static ItemRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so parent is used only to build the root's layout
    // params; attaching separately below keeps root, not parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.item_recommend_question, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a run with all
    // twenty-three lookups succeeding reaches the return inside it.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the root's descendants, and the result is cast to the declared
      // type, so a view with this id but a different class throws ClassCastException here rather
      // than a missing-view error.
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_special_question_view;
      Button btnSpecialQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecialQuestionView == null) {
        break missingId;
      }

      id = R.id.iv_gem;
      EmojiTextView ivGem = ViewBindings.findChildViewById(rootView, id);
      if (ivGem == null) {
        break missingId;
      }

      id = R.id.iv_gem_bubble;
      ImageView ivGemBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivGemBubble == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // SimpleDraweeView comes from the Fresco library, so this lookup succeeds only if the layout
      // declares that class (or a subclass) for iv_header.
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_snap_lmk;
      ImageView ivSnapLmk = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapLmk == null) {
        break missingId;
      }

      id = R.id.iv_tip_create_question;
      ImageView ivTipCreateQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivTipCreateQuestion == null) {
        break missingId;
      }

      id = R.id.layout_feature_question;
      RelativeLayout layoutFeatureQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureQuestion == null) {
        break missingId;
      }

      id = R.id.layout_gem;
      LinearLayout layoutGem = ViewBindings.findChildViewById(rootView, id);
      if (layoutGem == null) {
        break missingId;
      }

      id = R.id.layout_question_content;
      RelativeLayout layoutQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestionContent == null) {
        break missingId;
      }

      id = R.id.layout_special_question;
      RelativeLayout layoutSpecialQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialQuestion == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      // DisplayCutoutRelativeLayout comes from the common UI module; a plain RelativeLayout under
      // this id would fail the cast.
      DisplayCutoutRelativeLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.layout_your_quizzes;
      RelativeLayout layoutYourQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourQuizzes == null) {
        break missingId;
      }

      id = R.id.my_red_point;
      View myRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (myRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_empty_status_tip;
      TextView tvEmptyStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      id = R.id.tv_preminum;
      TextView tvPreminum = ViewBindings.findChildViewById(rootView, id);
      if (tvPreminum == null) {
        break missingId;
      }

      id = R.id.tv_special_question;
      TextView tvSpecialQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialQuestion == null) {
        break missingId;
      }

      id = R.id.tv_special_question_badge;
      TextView tvSpecialQuestionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialQuestionBadge == null) {
        break missingId;
      }

      id = R.id.tv_special_question_expires;
      EmojiTextView tvSpecialQuestionExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialQuestionExpires == null) {
        break missingId;
      }

      id = R.id.tv_your_quizzes;
      TextView tvYourQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (tvYourQuizzes == null) {
        break missingId;
      }

      id = R.id.tv_your_quizzes_badge;
      TextView tvYourQuizzesBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvYourQuizzesBadge == null) {
        break missingId;
      }

      id = R.id.tv_your_quizzes_desc;
      EmojiTextView tvYourQuizzesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvYourQuizzesDesc == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so a root that is not a RelativeLayout
      // throws ClassCastException after all child checks have passed.
      return new ItemRecommendQuestionBinding((RelativeLayout) rootView, btnAdd,
          btnSpecialQuestionView, ivGem, ivGemBubble, ivHeader, ivSnapLmk, ivTipCreateQuestion,
          layoutFeatureQuestion, layoutGem, layoutQuestionContent, layoutSpecialQuestion,
          layoutTitleBar, layoutYourQuizzes, myRedPoint, tvEmptyStatusTip, tvGemCount, tvPreminum,
          tvSpecialQuestion, tvSpecialQuestionBadge, tvSpecialQuestionExpires, tvYourQuizzes,
          tvYourQuizzesBadge, tvYourQuizzesDesc);
    }
    // id still holds the last id tried, which is the first missing one in lookup order: if both
    // iv_gem and tv_gem_count are absent, the message names iv_gem. getResourceName returns a
    // package:type/entry string, and throws Resources.NotFoundException for an id it does not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
