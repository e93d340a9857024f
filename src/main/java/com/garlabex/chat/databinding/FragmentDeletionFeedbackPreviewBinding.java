/*
 * Binds the five views of the fragment_deletion_feedback_preview layout to typed fields. inflate
 * builds the tree from that layout, optionally attaches it, and calls bind, which resolves every
 * child by id and throws naming the first missing one. Here etContent is declared as a TextView,
 * not an EditText, so callers get only the TextView API for it.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentDeletionFeedbackPreviewBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). bind fills it by casting the inflated root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnHide;

  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * Typed as TextView, so any TextView subclass under id et_content satisfies the lookup.
   */
  @NonNull
  public final TextView etContent;

  @NonNull
  public final TextView tvLabel;

  private FragmentDeletionFeedbackPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnHide,
      @NonNull CommonActionBar commonActionbar, @NonNull TextView etContent,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnHide = btnHide;
    this.commonActionbar = commonActionbar;
    this.etContent = etContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletionFeedbackPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeletionFeedbackPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is a separate step below, done before bind
    // so the binding refers to an attached tree.
    View root = inflater.inflate(R.layout.fragment_deletion_feedback_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeletionFeedbackPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Checks run in declared order and stop at the first absent view. For example, if btn_hide and
    // tv_label are both missing, the break fires at btn_hide and the message names that view only.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      TextView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Created only after all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentDeletionFeedbackPreviewBinding((ConstraintLayout) rootView, btnDelete,
          btnHide, commonActionbar, etContent, tvLabel);
    }
    // Resolves the id left by the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with NullPointerException, so a binding returned by bind always
    // has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
