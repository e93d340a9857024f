/*
 * Binds a tree rooted at a RelativeLayout to typed references: an EmojiEditText and an ImageView,
 * plus the root itself exposed again as layoutRecommendQuestionContent. inflate builds the tree
 * from layout_recommend_question_content and passes it to bind, the only caller of the private
 * constructor. bind checks et_content and then thanksgiving_sticker, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class LayoutRecommendQuestionContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmojiEditText etContent;

  /**
   * The same object as rootView, since bind passes the one root for both.
   */
  @NonNull
  public final RelativeLayout layoutRecommendQuestionContent;

  @NonNull
  public final ImageView thanksgivingSticker;

  private LayoutRecommendQuestionContentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiEditText etContent,
      @NonNull RelativeLayout layoutRecommendQuestionContent,
      @NonNull ImageView thanksgivingSticker) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.layoutRecommendQuestionContent = layoutRecommendQuestionContent;
    this.thanksgivingSticker = thanksgivingSticker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the parent is added to by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_recommend_question_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendQuestionContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_content;
      EmojiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Cast from the root because findChildViewById searches only below it; this step sets no id.
      RelativeLayout layoutRecommendQuestionContent = (RelativeLayout) rootView;

      id = R.id.thanksgiving_sticker;
      ImageView thanksgivingSticker = ViewBindings.findChildViewById(rootView, id);
      if (thanksgivingSticker == null) {
        break missingId;
      }

      return new LayoutRecommendQuestionContentBinding((RelativeLayout) rootView, etContent,
          layoutRecommendQuestionContent, thanksgivingSticker);
    }
    // If both views are missing, only et_content is reported, because the first failed lookup ends
    // the block; its message ends in "id/et_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
