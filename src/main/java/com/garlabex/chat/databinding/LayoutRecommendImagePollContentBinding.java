/*
 * Binds a tree rooted at a RelativeLayout to typed references: a LinearLayout, an EmojiEditText
 * and two SimpleDraweeViews, plus the root itself under the name layoutRecommendImagePollContent.
 * inflate builds the tree from layout_recommend_image_poll_content and hands it to bind, which can
 * also be called on a tree inflated elsewhere. bind checks four ids in order and throws a
 * NullPointerException naming the first missing one, so a returned binding never holds a null
 * reference.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class LayoutRecommendImagePollContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardRecommendImagePollContent;

  @NonNull
  public final EmojiEditText etContent;

  /**
   * The same object as rootView; both are set from the single root passed to bind.
   */
  @NonNull
  public final RelativeLayout layoutRecommendImagePollContent;

  @NonNull
  public final SimpleDraweeView leftPhoto;

  @NonNull
  public final SimpleDraweeView rightPhoto;

  /**
   * Private, so bind's checks run before any instance exists.
   */
  private LayoutRecommendImagePollContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardRecommendImagePollContent, @NonNull EmojiEditText etContent,
      @NonNull RelativeLayout layoutRecommendImagePollContent,
      @NonNull SimpleDraweeView leftPhoto, @NonNull SimpleDraweeView rightPhoto) {
    this.rootView = rootView;
    this.cardRecommendImagePollContent = cardRecommendImagePollContent;
    this.etContent = etContent;
    this.layoutRecommendImagePollContent = layoutRecommendImagePollContent;
    this.leftPhoto = leftPhoto;
    this.rightPhoto = rightPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendImagePollContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendImagePollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the attach below is manual; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.layout_recommend_image_poll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendImagePollContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.card_recommend_image_poll_content;
      LinearLayout cardRecommendImagePollContent = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommendImagePollContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      EmojiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById only looks below the
      // root; this step assigns no id.
      RelativeLayout layoutRecommendImagePollContent = (RelativeLayout) rootView;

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

      return new LayoutRecommendImagePollContentBinding((RelativeLayout) rootView,
          cardRecommendImagePollContent, etContent, layoutRecommendImagePollContent, leftPhoto,
          rightPhoto);
    }
    // For example, if left_photo is missing while card_recommend_image_poll_content and et_content
    // exist, id holds the left_photo id and the message ends in "id/left_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
