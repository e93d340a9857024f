/*
 * Binds the school invite-friend layout: a ConstraintLayout root with a horizontal scroll view, an
 * image view and five LinearLayout share rows. The static inflate overloads build the view tree
 * and hand it to bind. bind is also the entry point for a tree inflated elsewhere. It collects the
 * seven children in a fixed order and builds the binding only if every one is present; otherwise
 * it throws an exception carrying the name of the missing ID.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentSchoolInviteFriendBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is typed ConstraintLayout because bind casts the passed view
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvIndicator;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final LinearLayout layoutShareLink;

  @NonNull
  public final LinearLayout layoutSharePosts;

  @NonNull
  public final LinearLayout layoutShareSms;

  @NonNull
  public final LinearLayout layoutShareSnap;

  @NonNull
  public final LinearLayout layoutShareStories;

  private FragmentSchoolInviteFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvIndicator, @NonNull ImageView ivX,
      @NonNull LinearLayout layoutShareLink, @NonNull LinearLayout layoutSharePosts,
      @NonNull LinearLayout layoutShareSms, @NonNull LinearLayout layoutShareSnap,
      @NonNull LinearLayout layoutShareStories) {
    this.rootView = rootView;
    this.hsvIndicator = hsvIndicator;
    this.ivX = ivX;
    this.layoutShareLink = layoutShareLink;
    this.layoutSharePosts = layoutSharePosts;
    this.layoutShareSms = layoutShareSms;
    this.layoutShareSnap = layoutShareSnap;
    this.layoutShareStories = layoutShareStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps attachment under this method's control.
    // parent.addView runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_school_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInviteFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each view is looked up in turn and checked for null before the next, and id is updated
    // before every lookup. A missing layout_share_sms therefore leaves id at R.id.layout_share_sms
    // and skips the two rows after it.
    missingId: {
      id = R.id.hsv_indicator;
      HorizontalScrollView hsvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hsvIndicator == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_share_link;
      LinearLayout layoutShareLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareLink == null) {
        break missingId;
      }

      id = R.id.layout_share_posts;
      LinearLayout layoutSharePosts = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharePosts == null) {
        break missingId;
      }

      id = R.id.layout_share_sms;
      LinearLayout layoutShareSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSms == null) {
        break missingId;
      }

      id = R.id.layout_share_snap;
      LinearLayout layoutShareSnap = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSnap == null) {
        break missingId;
      }

      id = R.id.layout_share_stories;
      LinearLayout layoutShareStories = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareStories == null) {
        break missingId;
      }

      // All seven views exist at this point. The root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentSchoolInviteFriendBinding((ConstraintLayout) rootView, hsvIndicator, ivX,
          layoutShareLink, layoutSharePosts, layoutShareSms, layoutShareSnap, layoutShareStories);
    }
    // Only a break out of the labeled block reaches here, so id is always the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
