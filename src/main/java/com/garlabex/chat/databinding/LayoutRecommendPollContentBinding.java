/*
 * Binds a tree rooted at a RelativeLayout to typed references: two LinearLayouts and an
 * EmojiEditText, plus the root itself exposed again as layoutRecommendPollContent. Both inflate
 * overloads end in bind on a tree from layout_recommend_poll_content. bind checks three ids in
 * order and throws a NullPointerException naming the first missing one, so the private constructor
 * only ever receives non-null views.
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

import com.garlabex.chat.R;

public final class LayoutRecommendPollContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardRecommendPollContent;

  @NonNull
  public final EmojiEditText etContent;

  /**
   * Points at the root, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutRecommendPollContent;

  @NonNull
  public final LinearLayout optionsLayout;

  private LayoutRecommendPollContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardRecommendPollContent, @NonNull EmojiEditText etContent,
      @NonNull RelativeLayout layoutRecommendPollContent, @NonNull LinearLayout optionsLayout) {
    this.rootView = rootView;
    this.cardRecommendPollContent = cardRecommendPollContent;
    this.etContent = etContent;
    this.layoutRecommendPollContent = layoutRecommendPollContent;
    this.optionsLayout = optionsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendPollContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendPollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the attach is manual; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.layout_recommend_poll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendPollContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is assigned before each lookup, so after a break it names the lookup that failed.
    missingId: {
      id = R.id.card_recommend_poll_content;
      LinearLayout cardRecommendPollContent = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommendPollContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      EmojiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, since findChildViewById does not match the root;
      // no id is set, so a wrong root type gives ClassCastException.
      RelativeLayout layoutRecommendPollContent = (RelativeLayout) rootView;

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      return new LayoutRecommendPollContentBinding((RelativeLayout) rootView,
          cardRecommendPollContent, etContent, layoutRecommendPollContent, optionsLayout);
    }
    // For example, a tree lacking options_layout passes the first two lookups and yields a message
    // ending in "id/options_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
