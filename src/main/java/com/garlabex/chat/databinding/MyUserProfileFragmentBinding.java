/*
 * Binds the views of the my_user_profile_fragment layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds eight child views by ID and hands them, with the root, to the
 * private constructor. bind throws a NullPointerException naming the first ID it cannot find, so a
 * returned binding has every field set, and no field changes after construction.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.premium.IntroOfferLayout;
import com.garlabex.common.ui.DisplayCutoutConstraintLayout;
import com.garlabex.feed.ui.ExoPlayerRecyclerView;

public final class MyUserProfileFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton fab;

  @NonNull
  public final ImageView ivActionbarLeft;

  @NonNull
  public final ImageView ivActionbarRight;

  @NonNull
  public final TextView layoutMyPremium;

  @NonNull
  public final IntroOfferLayout layoutMyPremiumIntro;

  @NonNull
  public final DisplayCutoutConstraintLayout myActionBar;

  @NonNull
  public final ExoPlayerRecyclerView rvPostFeed;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private MyUserProfileFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton fab,
      @NonNull ImageView ivActionbarLeft, @NonNull ImageView ivActionbarRight,
      @NonNull TextView layoutMyPremium, @NonNull IntroOfferLayout layoutMyPremiumIntro,
      @NonNull DisplayCutoutConstraintLayout myActionBar, @NonNull ExoPlayerRecyclerView rvPostFeed,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fab = fab;
    this.ivActionbarLeft = ivActionbarLeft;
    this.ivActionbarRight = ivActionbarRight;
    this.layoutMyPremium = layoutMyPremium;
    this.layoutMyPremiumIntro = layoutMyPremiumIntro;
    this.myActionBar = myActionBar;
    this.rvPostFeed = rvPostFeed;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static MyUserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyUserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params can be generated from it, but always inflates
    // unattached. Attaching is done separately below, so the view handed to bind is the layout
    // root and not the parent, which inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.my_user_profile_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. rootView must be a LinearLayout because of
   * the cast at the end.
   */
  @NonNull
  public static MyUserProfileFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, so control reaches the
    // throw with id still holding the ID that failed. For example, if fab is found but
    // iv_actionbar_left is not, id is R.id.iv_actionbar_left and the message names that entry.
    missingId: {
      id = R.id.fab;
      ImageButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_left;
      ImageView ivActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarLeft == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_right;
      ImageView ivActionbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarRight == null) {
        break missingId;
      }

      id = R.id.layout_my_premium;
      TextView layoutMyPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPremium == null) {
        break missingId;
      }

      id = R.id.layout_my_premium_intro;
      IntroOfferLayout layoutMyPremiumIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPremiumIntro == null) {
        break missingId;
      }

      id = R.id.my_action_bar;
      DisplayCutoutConstraintLayout myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.rv_post_feed;
      ExoPlayerRecyclerView rvPostFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvPostFeed == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new MyUserProfileFragmentBinding((LinearLayout) rootView, fab, ivActionbarLeft,
          ivActionbarRight, layoutMyPremium, layoutMyPremiumIntro, myActionBar, rvPostFeed,
          swipeRefreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view as the layout file does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
