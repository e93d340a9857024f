/*
 * Binds the main onboarding form layout: birthdate entry, age and error labels, boy and girl
 * labels, a title and the action bar, under a RelativeLayout root. Callers inflate it through
 * inflate, which always delegates to bind, or call bind directly on a view inflated elsewhere.
 * bind looks up nine descendant ids in a fixed order and stops at the first one not found, so a
 * holder exists only when every field is non-null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.common.ui.widget.BirthdateCodeLayout;

/**
 * Fields are final and set once in the private constructor, so a holder cannot be built with a
 * partial set of views; bind is the only way to obtain one.
 */
public final class MiniBoardingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BirthdateCodeLayout birthdateCodeLayout;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final HorizontalScrollView layoutBirthday;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBirthdayAge;

  @NonNull
  public final TextView tvBirthdayError;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  /**
   * Looked up by id like the other children; it is distinct from rootView, which is the
   * RelativeLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout viewRoot;

  private MiniBoardingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BirthdateCodeLayout birthdateCodeLayout,
      @NonNull CommonActionBar commonActionbar,
      @NonNull HorizontalScrollView layoutBirthday, @NonNull TextView title,
      @NonNull TextView tvBirthdayAge, @NonNull TextView tvBirthdayError,
      @NonNull TextView tvBoy, @NonNull TextView tvGirl, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.birthdateCodeLayout = birthdateCodeLayout;
    this.commonActionbar = commonActionbar;
    this.layoutBirthday = layoutBirthday;
    this.title = title;
    this.tvBirthdayAge = tvBirthdayAge;
    this.tvBirthdayError = tvBirthdayError;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBoardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBoardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root using the
    // parent's layout params; the addView below attaches it only when requested and needs parent
    // to be non-null in that case.
    View root = inflater.inflate(R.layout.mini_boarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBoardingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for all failed lookups: every null result breaks here,
    // skipping the constructor call, and control lands on the resource-name lookup and throw.
    // Since id is overwritten just before each lookup, a layout missing both tv_boy and tv_girl
    // reports tv_boy, the earlier one.
    missingId: {
      id = R.id.birthdate_code_layout;
      BirthdateCodeLayout birthdateCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateCodeLayout == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      HorizontalScrollView layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_birthday_age;
      TextView tvBirthdayAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayAge == null) {
        break missingId;
      }

      id = R.id.tv_birthday_error;
      TextView tvBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayError == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      return new MiniBoardingFragmentBinding((RelativeLayout) rootView, birthdateCodeLayout,
          commonActionbar, layoutBirthday, title, tvBirthdayAge, tvBirthdayError, tvBoy, tvGirl,
          viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
