/*
 * Binds the college email screen. `inflate` builds the `fragment_college_email` tree, and `bind`
 * fetches six child views by id and treats the `ConstraintLayout` root itself as the `login`
 * field. The holder is built only when all six are found. A missing id ends binding with an
 * exception that names it, so every holder has all fields non-null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentCollegeEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EmojiTextView descLogin;

  @NonNull
  public final EditText etEmail;

  /**
   * Same `ConstraintLayout` as the private root returned by `getRoot`.
   */
  @NonNull
  public final ConstraintLayout login;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvDomain;

  private FragmentCollegeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull CommonActionBar commonActionbar,
      @NonNull EmojiTextView descLogin, @NonNull EditText etEmail,
      @NonNull ConstraintLayout login, @NonNull TextView message, @NonNull TextView tvDomain) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.commonActionbar = commonActionbar;
    this.descLogin = descLogin;
    this.etEmail = etEmail;
    this.login = login;
    this.message = message;
    this.tvDomain = tvDomain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollegeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null. The root is inflated detached and
   * then added by hand, so `bind` receives the root and not the parent.
   */
  @NonNull
  public static FragmentCollegeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_college_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is `btn_continue`, `common_actionbar`, `desc_login`, `et_email`, `message`,
   * `tv_domain`, and the first null among them stops the method. For example, if `et_email` and
   * `tv_domain` are both absent, the error names `et_email`.
   */
  @NonNull
  public static FragmentCollegeEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.desc_login;
      EmojiTextView descLogin = ViewBindings.findChildViewById(rootView, id);
      if (descLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so this step cannot fail on a missing id, only
      // on a root that is not a `ConstraintLayout`.
      ConstraintLayout login = (ConstraintLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      TextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      // `rootView` and `login` are the same object here, passed as the first and sixth arguments.
      return new FragmentCollegeEmailBinding((ConstraintLayout) rootView, btnContinue,
          commonActionbar, descLogin, etEmail, login, message, tvDomain);
    }
    // `id` still holds the failed lookup, which `getResourceName` expands to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
