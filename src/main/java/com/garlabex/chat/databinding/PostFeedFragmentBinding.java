/*
 * Binds post_feed_fragment, a RelativeLayout root holding tab TextViews, a ViewPager2, image
 * views, an ImageButton, marker Views and nested layouts. inflate builds the layout and always
 * hands it to bind. bind resolves fifteen child ids in a fixed order and returns a binding only
 * when every one is found. The first missing child ends the search with an exception naming it.
 * The root is exposed both as rootView and as rootLayout.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class PostFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGetStart;

  @NonNull
  public final ImageButton fab;

  /**
   * Typed as plain View, so any view type in the layout fits, and callers get only View methods
   * without a cast; myRedPoint and underLine are the same.
   */
  @NonNull
  public final View followRedPoint;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final LinearLayout layoutMasking;

  @NonNull
  public final LinearLayout layoutPostContent;

  @NonNull
  public final RelativeLayout maskingGetStart;

  @NonNull
  public final View myRedPoint;

  /**
   * The same instance as rootView, taken by cast in bind rather than found by lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout ryIndicator;

  @NonNull
  public final TextView tabFollow;

  @NonNull
  public final TextView tabForYou;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final View underLine;

  @NonNull
  public final ViewPager2 viewpager2;

  private PostFeedFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnGetStart,
      @NonNull ImageButton fab, @NonNull View followRedPoint,
      @NonNull SimpleDraweeView ivHeader, @NonNull ImageView ivNotifications,
      @NonNull LinearLayout layoutMasking, @NonNull LinearLayout layoutPostContent,
      @NonNull RelativeLayout maskingGetStart, @NonNull View myRedPoint,
      @NonNull RelativeLayout rootLayout, @NonNull ConstraintLayout ryIndicator,
      @NonNull TextView tabFollow, @NonNull TextView tabForYou,
      @NonNull TextView tvNotificationCount, @NonNull View underLine,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.btnGetStart = btnGetStart;
    this.fab = fab;
    this.followRedPoint = followRedPoint;
    this.ivHeader = ivHeader;
    this.ivNotifications = ivNotifications;
    this.layoutMasking = layoutMasking;
    this.layoutPostContent = layoutPostContent;
    this.maskingGetStart = maskingGetStart;
    this.myRedPoint = myRedPoint;
    this.rootLayout = rootLayout;
    this.ryIndicator = ryIndicator;
    this.tabFollow = tabFollow;
    this.tabForYou = tabForYou;
    this.tvNotificationCount = tvNotificationCount;
    this.underLine = underLine;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself rather than parent, which bind needs for its casts;
    // parent only lends layout params unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.post_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFeedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the child that failed, and
    // no lookup after that one runs.
    missingId: {
      id = R.id.btn_get_start;
      TextView btnGetStart = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStart == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.follow_red_point;
      View followRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (followRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_notifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.layout_masking;
      LinearLayout layoutMasking = ViewBindings.findChildViewById(rootView, id);
      if (layoutMasking == null) {
        break missingId;
      }

      id = R.id.layout_post_content;
      LinearLayout layoutPostContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostContent == null) {
        break missingId;
      }

      id = R.id.masking_get_start;
      RelativeLayout maskingGetStart = ViewBindings.findChildViewById(rootView, id);
      if (maskingGetStart == null) {
        break missingId;
      }

      id = R.id.my_red_point;
      View myRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (myRedPoint == null) {
        break missingId;
      }

      // Cast instead of searched, because the child lookup starts below the root. It runs after
      // nine lookups, so a root that is not a RelativeLayout passes those checks and then throws
      // ClassCastException here, unless one of them failed first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.ry_indicator;
      ConstraintLayout ryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ryIndicator == null) {
        break missingId;
      }

      id = R.id.tab_follow;
      TextView tabFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.tab_for_you;
      TextView tabForYou = ViewBindings.findChildViewById(rootView, id);
      if (tabForYou == null) {
        break missingId;
      }

      id = R.id.tv_notification_count;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      // viewpager2 is checked last, so a layout missing both under_line and viewpager2 reports
      // only under_line.
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootLayout refer to one object.
      return new PostFeedFragmentBinding((RelativeLayout) rootView, btnGetStart, fab, followRedPoint,
          ivHeader, ivNotifications, layoutMasking, layoutPostContent, maskingGetStart, myRedPoint,
          rootLayout, ryIndicator, tabFollow, tabForYou, tvNotificationCount, underLine, viewpager2);
    }
    // Example: if my_red_point exists but ry_indicator does not, the first nine lookups and the
    // root cast succeed and id is left at R.id.ry_indicator. The message then names that resource,
    // and tab_follow onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
