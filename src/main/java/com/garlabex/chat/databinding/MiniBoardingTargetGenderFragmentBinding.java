/*
 * Binds the target-gender onboarding layout: a LinearLayout root with the action bar, a title and
 * three choice labels for everyone, female and male. Both inflate overloads route through bind,
 * which resolves the five descendant ids in order and exposes the root twice, through getRoot and
 * through the public root field.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class MiniBoardingTargetGenderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * Not a separate child: it holds the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEveryone;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  private MiniBoardingTargetGenderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull LinearLayout root,
      @NonNull TextView title, @NonNull TextView tvEveryone, @NonNull TextView tvFemale,
      @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.root = root;
    this.title = title;
    this.tvEveryone = tvEveryone;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBoardingTargetGenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBoardingTargetGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.mini_boarding_target_gender_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBoardingTargetGenderFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so the break carries out the id of the first absent
    // view; with tv_female and tv_male both absent, tv_female is reported.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      // The root is taken as-is rather than looked up; if it is not a LinearLayout the cast throws
      // ClassCastException before title and the choice labels are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_everyone;
      TextView tvEveryone = ViewBindings.findChildViewById(rootView, id);
      if (tvEveryone == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // rootView is cast once more for the private field, so root and rootView are the same
      // object.
      return new MiniBoardingTargetGenderFragmentBinding((LinearLayout) rootView, commonActionbar,
          root, title, tvEveryone, tvFemale, tvMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
