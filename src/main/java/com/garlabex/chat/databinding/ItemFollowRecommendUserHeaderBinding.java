/*
 * Gives typed access to the header of a recommended-user follow list: a linear layout root with a
 * contact-request section, a follow title container, a no-follow tip and two text labels. inflate
 * builds the tree and passes it to bind, which looks up each child in field order. The
 * contact-request child is wrapped by its own binding class, so this header exposes that section
 * as a nested binding rather than a bare view.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemFollowRecommendUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRecommendUserAllContactBinding layoutContactRequest;

  @NonNull
  public final ConstraintLayout layoutFollowTitle;

  @NonNull
  public final TextView noFollowTip;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvSuggestion;

  private ItemFollowRecommendUserHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRecommendUserAllContactBinding layoutContactRequest,
      @NonNull ConstraintLayout layoutFollowTitle, @NonNull TextView noFollowTip,
      @NonNull TextView tvSeeAll, @NonNull TextView tvSuggestion) {
    this.rootView = rootView;
    this.layoutContactRequest = layoutContactRequest;
    this.layoutFollowTitle = layoutFollowTitle;
    this.noFollowTip = noFollowTip;
    this.tvSeeAll = tvSeeAll;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowRecommendUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowRecommendUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_recommend_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowRecommendUserHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_contact_request;
      View layoutContactRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactRequest == null) {
        break missingId;
      }
      // The nested bind runs on the found view before the remaining lookups here. Any exception it
      // raises propagates first, and the later children are then never checked. A missing
      // layout_contact_request itself is caught by the null check above instead.
      ItemRecommendUserAllContactBinding binding_layoutContactRequest = ItemRecommendUserAllContactBinding.bind(layoutContactRequest);

      id = R.id.layout_follow_title;
      ConstraintLayout layoutFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowTitle == null) {
        break missingId;
      }

      id = R.id.no_follow_tip;
      TextView noFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (noFollowTip == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must keep that root type or
      // ClassCastException is thrown.
      return new ItemFollowRecommendUserHeaderBinding((LinearLayout) rootView,
          binding_layoutContactRequest, layoutFollowTitle, noFollowTip, tvSeeAll, tvSuggestion);
    }
    // id holds whichever of the five lookups failed first. For example, it holds tv_see_all when
    // the contact request, title and tip were all found but that view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
