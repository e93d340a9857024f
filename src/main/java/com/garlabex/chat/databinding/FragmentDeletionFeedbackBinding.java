/*
 * Binds the three views of the fragment_deletion_feedback layout to typed fields. inflate builds
 * the tree from that layout and hands its root to bind, which looks up each child by id in a fixed
 * order and throws on the first miss. The text input is typed as EditText, so the view with id
 * et_content must be editable.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentDeletionFeedbackBinding implements ViewBinding {
  /**
   * Root returned by getRoot(), taken from the inflated tree by a cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvLabel;

  private FragmentDeletionFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etContent,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etContent = etContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeletionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Adding to it is done explicitly before bind
    // so that the returned binding is already attached.
    View root = inflater.inflate(R.layout.fragment_deletion_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeletionFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The break sequence sets which id the error reports. For example, if et_content is missing,
    // id is R.id.et_content when control leaves the block, and tv_label is not checked.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_content;
      // The generic lookup result is assigned straight to EditText, so a view of another class
      // under this id fails at runtime with ClassCastException.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all three children exist. rootView must be a LinearLayout or the cast
      // throws.
      return new FragmentDeletionFeedbackBinding((LinearLayout) rootView, commonActionbar,
          etContent, tvLabel);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
