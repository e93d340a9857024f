/*
 * Binds mini_boarding_bio_fragment, whose root is a ScrollView, to final fields covering an action
 * bar, two edit fields, a header image, a content container and five text views. inflate creates
 * the tree and passes the root to bind. bind checks ten ids in field order and hands every found
 * view to the private constructor; otherwise it throws a NullPointerException naming the first
 * absent id. A caller keeps one binding per inflated tree and reaches the whole screen through it,
 * with getRoot giving the ScrollView.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class MiniBoardingBioFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etAboutMe;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Private, so every instance comes from bind, which makes sure all ten view arguments are
   * non-null.
   */
  private MiniBoardingBioFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etAboutMe, @NonNull EditText etAge,
      @NonNull SimpleDraweeView ivHeader, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvAboutMe, @NonNull TextView tvAge, @NonNull TextView tvAgeError,
      @NonNull TextView tvName, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etAboutMe = etAboutMe;
    this.etAge = etAge;
    this.ivHeader = ivHeader;
    this.layoutContent = layoutContent;
    this.tvAboutMe = tvAboutMe;
    this.tvAge = tvAge;
    this.tvAgeError = tvAgeError;
    this.tvName = tvName;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBoardingBioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBoardingBioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the root returned is the ScrollView itself, ready for
    // the cast in bind.
    View root = inflater.inflate(R.layout.mini_boarding_bio_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBoardingBioFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // A layout missing both et_age and tv_age_error reports et_age, because et_age is checked
    // third and tv_age_error eighth.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_about_me;
      EditText etAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (etAboutMe == null) {
        break missingId;
      }

      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_about_me;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      // tv_age_error must be in the layout like every other id here; a null lookup aborts the
      // whole bind.
      id = R.id.tv_age_error;
      TextView tvAgeError = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters. Swapping two of the same type, such
      // as tvAge and tvName, would still compile, so the order must be kept by hand.
      return new MiniBoardingBioFragmentBinding((ScrollView) rootView, commonActionbar, etAboutMe,
          etAge, ivHeader, layoutContent, tvAboutMe, tvAge, tvAgeError, tvName, tvPageTitle);
    }
    // The exception message carries the resource name, for example ending in id/tv_name when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
