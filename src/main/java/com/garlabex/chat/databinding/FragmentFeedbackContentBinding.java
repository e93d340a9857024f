/*
 * Binds the feedback-content layout, whose root is a ScrollView. It inflates
 * R.layout.fragment_feedback_content or wraps an existing tree, then finds seven child views by
 * id. Both inflate overloads return through bind, the only caller of the private constructor, so
 * every field of an instance refers to a view that was found. The two EditText fields and the
 * clear icon are only exposed here; linking them is left to the caller.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentFeedbackContentBinding implements ViewBinding {
  /**
   * A ScrollView holds at most one direct child. findChildViewById searches below the root, never
   * the root itself, so each found view is that child or lies inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  /**
   * Found and stored only. Nothing in this class ties it to etContent or etEmail.
   */
  @NonNull
  public final ImageView ivClearEt;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvLabel;

  private FragmentFeedbackContentBinding(@NonNull ScrollView rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etContent,
      @NonNull EditText etEmail, @NonNull ImageView ivClearEt,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvAboutMe, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.ivClearEt = ivClearEt;
    this.layoutContent = layoutContent;
    this.tvAboutMe = tvAboutMe;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_clear_et;
      ImageView ivClearEt = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEt == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_about_me;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's top element is not a ScrollView.
      return new FragmentFeedbackContentBinding((ScrollView) rootView, commonActionbar, etContent,
          etEmail, ivClearEt, layoutContent, tvAboutMe, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
