/*
 * Binds the nine views of the fragment_college_verify layout to typed fields. inflate builds the
 * tree from that layout and then calls bind on the root. bind looks up each required child by id,
 * in declaration order, and throws on the first one it cannot find. All view fields are final and
 * non-null, so code holding this binding can use them without null checks.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.onboarding.ui.login.VerificationCodeLayout;

public final class FragmentCollegeVerifyBinding implements ViewBinding {
  /**
   * Root handed back by getRoot(). It is the same object the layout produced, cast to
   * ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvReportProblem;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvSentNumber;

  @NonNull
  public final TextView tvSkip;

  /**
   * Declared with the project's VerificationCodeLayout type, so the view with id
   * verify_code_layout must be an instance of that class.
   */
  @NonNull
  public final VerificationCodeLayout verifyCodeLayout;

  private FragmentCollegeVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull CommonActionBar commonActionbar,
      @NonNull TextView text1, @NonNull TextView tvErrorCode, @NonNull TextView tvReportProblem,
      @NonNull TextView tvResendCode, @NonNull TextView tvSentNumber, @NonNull TextView tvSkip,
      @NonNull VerificationCodeLayout verifyCodeLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.commonActionbar = commonActionbar;
    this.text1 = text1;
    this.tvErrorCode = tvErrorCode;
    this.tvReportProblem = tvReportProblem;
    this.tvResendCode = tvResendCode;
    this.tvSentNumber = tvSentNumber;
    this.tvSkip = tvSkip;
    this.verifyCodeLayout = verifyCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollegeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollegeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater size the root with that container's layout params.
    // Attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_college_verify, parent, false);
    // Attachment happens before bind, so the returned binding already sits in the parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollegeVerifyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // With nine sequential lookups, only the first missing view is reported. If both tv_skip and
    // verify_code_layout are absent, the block breaks at tv_skip and the message names that view
    // alone.
    missingId: {
      id = R.id.btn_continue;
      // ViewBindings.findChildViewById is generic, so the result is assigned straight to Button
      // without an explicit cast.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_report_problem;
      TextView tvReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvReportProblem == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tv_sent_number;
      TextView tvSentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSentNumber == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.verify_code_layout;
      VerificationCodeLayout verifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeLayout == null) {
        break missingId;
      }

      // Runs only after all nine views are found. The root cast fails with ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new FragmentCollegeVerifyBinding((ConstraintLayout) rootView, btnContinue,
          commonActionbar, text1, tvErrorCode, tvReportProblem, tvResendCode, tvSentNumber, tvSkip,
          verifyCodeLayout);
    }
    // Resolves the id left by the failing lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than returned as null, so bind
    // never yields a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
