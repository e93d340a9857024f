/*
 * Binds the profile preview onboarding layout, a scrolling page with a header image, name and age
 * labels, an about-me section and an interests section with its list, arrow and masking image. The
 * inflate overloads build the view tree and pass it to bind, which resolves fifteen descendant ids
 * in order and wraps them with the root in one immutable holder. A missing id stops the lookup at
 * once and surfaces as a NullPointerException naming that resource, so callers can rely on every
 * public field being non-null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

/**
 * Two fields reference the same ScrollView: the private rootView returned by getRoot and the
 * public root, both taken from the view passed to bind.
 */
public final class MiniBoardingPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so images are loaded into it through
   * that library's API.
   */
  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivInterestExpandArrow;

  @NonNull
  public final ImageView ivInterestMasking;

  @NonNull
  public final ConstraintLayout layoutAboutMe;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutInterests;

  /**
   * Same object as rootView; it lets the layout's root be reached through a public field as well
   * as through getRoot.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvAboutMeContent;

  @NonNull
  public final TextView tvAgeValue;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPageDesc;

  @NonNull
  public final TextView tvPageTitle;

  private MiniBoardingPreviewFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull SimpleDraweeView ivHeader,
      @NonNull ImageView ivInterestExpandArrow, @NonNull ImageView ivInterestMasking,
      @NonNull ConstraintLayout layoutAboutMe, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutInterests, @NonNull ScrollView root,
      @NonNull RecyclerView rvInterests, @NonNull TextView tvAboutMe,
      @NonNull TextView tvAboutMeContent, @NonNull TextView tvAgeValue,
      @NonNull TextView tvInterest, @NonNull TextView tvName, @NonNull TextView tvPageDesc,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.ivHeader = ivHeader;
    this.ivInterestExpandArrow = ivInterestExpandArrow;
    this.ivInterestMasking = ivInterestMasking;
    this.layoutAboutMe = layoutAboutMe;
    this.layoutContent = layoutContent;
    this.layoutInterests = layoutInterests;
    this.root = root;
    this.rvInterests = rvInterests;
    this.tvAboutMe = tvAboutMe;
    this.tvAboutMeContent = tvAboutMeContent;
    this.tvAgeValue = tvAgeValue;
    this.tvInterest = tvInterest;
    this.tvName = tvName;
    this.tvPageDesc = tvPageDesc;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBoardingPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with no parent the inflater has no container from which to derive
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBoardingPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added afterwards
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.mini_boarding_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBoardingPreviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, then breaks on null, leaving id holding the absent view's
    // id for the message below; a layout lacking both layout_interests and tv_name reports
    // layout_interests, since it comes earlier.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_interest_expand_arrow;
      ImageView ivInterestExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInterestExpandArrow == null) {
        break missingId;
      }

      id = R.id.iv_interest_masking;
      ImageView ivInterestMasking = ViewBindings.findChildViewById(rootView, id);
      if (ivInterestMasking == null) {
        break missingId;
      }

      id = R.id.layout_about_me;
      ConstraintLayout layoutAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutMe == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_interests;
      ConstraintLayout layoutInterests = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterests == null) {
        break missingId;
      }

      // The root is not searched for among descendants; it is the view passed in, cast here. A
      // root that is not a ScrollView throws ClassCastException at this point, before rv_interests
      // and the remaining ids are checked.
      ScrollView root = (ScrollView) rootView;

      id = R.id.rv_interests;
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.tv_about_me;
      TextView tvAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_about_me_content;
      TextView tvAboutMeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMeContent == null) {
        break missingId;
      }

      id = R.id.tv_age_value;
      TextView tvAgeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeValue == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_page_desc;
      TextView tvPageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPageDesc == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The same rootView is cast again for the rootView field, so rootView and root end up as one
      // object.
      return new MiniBoardingPreviewFragmentBinding((ScrollView) rootView, commonActionbar, ivHeader,
          ivInterestExpandArrow, ivInterestMasking, layoutAboutMe, layoutContent, layoutInterests,
          root, rvInterests, tvAboutMe, tvAboutMeContent, tvAgeValue, tvInterest, tvName,
          tvPageDesc, tvPageTitle);
    }
    // getResourceName turns the stored numeric id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
