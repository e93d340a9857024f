/*
 * Binds the chat_activity layout, whose root is a RelativeLayout, to one object with a final field
 * per required view: five numbered groups of nav views, a like count and avatar, a tooltip, and
 * two tip layouts with their image and texts. inflate builds the view tree and passes its root to
 * bind, which takes the root itself as activityRoot and then finds thirty-seven children by id in
 * a fixed order. If all are present it returns the binding; the first missing id instead ends
 * binding with a NullPointerException naming it, so a returned binding has no null field.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CustomInsetsFrameLayout;
import com.garlabex.common.ui.DisplayCutoutConstraintLayout;

public final class ChatActivityBinding implements ViewBinding {
  /**
   * Same object as activityRoot: bind casts the root it receives and passes it in both positions.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id, because findChildViewById only searches below the view it is given, so the
   * root's own id would never match; bind takes the root itself instead.
   */
  @NonNull
  public final RelativeLayout activityRoot;

  /**
   * Typed as the common ui module's CustomInsetsFrameLayout; the view under R.id.container must be
   * that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomInsetsFrameLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final SimpleDraweeView ivLikeAvatar;

  @NonNull
  public final ImageView ivNav1;

  @NonNull
  public final ImageView ivNav2;

  @NonNull
  public final ImageView ivNav3;

  @NonNull
  public final ImageView ivNav4;

  /**
   * The fifth slot's icon is a SimpleDraweeView while slots one to four use plain ImageView, so
   * code treating the five icons uniformly has to allow for this type.
   */
  @NonNull
  public final SimpleDraweeView ivNav5;

  @NonNull
  public final ImageView ivSnapLost;

  /**
   * Like container, this must be the custom DisplayCutoutConstraintLayout class in the layout for
   * the cast in bind to succeed.
   */
  @NonNull
  public final DisplayCutoutConstraintLayout layoutSnapchatLostTip;

  @NonNull
  public final ConstraintLayout layoutSnapchatLostTipContent;

  /**
   * Slots 1 to 5 each have one view in every numbered group (navN, viewNavN, ivNavN, tvNavN and
   * redPointNavN), each bound separately by its own id, so a layout that drops any one of these
   * views makes the whole bind fail.
   */
  @NonNull
  public final RelativeLayout nav1;

  @NonNull
  public final RelativeLayout nav2;

  @NonNull
  public final RelativeLayout nav3;

  @NonNull
  public final RelativeLayout nav4;

  @NonNull
  public final RelativeLayout nav5;

  @NonNull
  public final ConstraintLayout navBottom;

  /**
   * Typed as plain View, so any view class under nav_divider_line binds without a cast error.
   */
  @NonNull
  public final View navDividerLine;

  @NonNull
  public final LinearLayout navbarTooltipNewlike;

  /**
   * Declared as TextView, so the views under red_point_nav_1 to red_point_nav_5 must be TextView
   * or a subclass.
   */
  @NonNull
  public final TextView redPointNav1;

  @NonNull
  public final TextView redPointNav2;

  @NonNull
  public final TextView redPointNav3;

  @NonNull
  public final TextView redPointNav4;

  @NonNull
  public final TextView redPointNav5;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNav1;

  @NonNull
  public final TextView tvNav2;

  @NonNull
  public final TextView tvNav3;

  @NonNull
  public final TextView tvNav4;

  @NonNull
  public final TextView tvNav5;

  @NonNull
  public final TextView tvSnapLost;

  @NonNull
  public final TextView tvSnapLostDesc;

  @NonNull
  public final ConstraintLayout viewNav1;

  @NonNull
  public final ConstraintLayout viewNav2;

  @NonNull
  public final ConstraintLayout viewNav3;

  @NonNull
  public final ConstraintLayout viewNav4;

  @NonNull
  public final ConstraintLayout viewNav5;

  /**
   * Private; called only from bind with thirty-eight views after every lookup succeeded, which is
   * why no parameter is checked for null here.
   */
  private ChatActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull CustomInsetsFrameLayout container,
      @NonNull FrameLayout content, @NonNull SimpleDraweeView ivLikeAvatar,
      @NonNull ImageView ivNav1, @NonNull ImageView ivNav2, @NonNull ImageView ivNav3,
      @NonNull ImageView ivNav4, @NonNull SimpleDraweeView ivNav5, @NonNull ImageView ivSnapLost,
      @NonNull DisplayCutoutConstraintLayout layoutSnapchatLostTip,
      @NonNull ConstraintLayout layoutSnapchatLostTipContent, @NonNull RelativeLayout nav1,
      @NonNull RelativeLayout nav2, @NonNull RelativeLayout nav3, @NonNull RelativeLayout nav4,
      @NonNull RelativeLayout nav5, @NonNull ConstraintLayout navBottom,
      @NonNull View navDividerLine, @NonNull LinearLayout navbarTooltipNewlike,
      @NonNull TextView redPointNav1, @NonNull TextView redPointNav2,
      @NonNull TextView redPointNav3, @NonNull TextView redPointNav4,
      @NonNull TextView redPointNav5, @NonNull TextView tvLikeCount, @NonNull TextView tvNav1,
      @NonNull TextView tvNav2, @NonNull TextView tvNav3, @NonNull TextView tvNav4,
      @NonNull TextView tvNav5, @NonNull TextView tvSnapLost, @NonNull TextView tvSnapLostDesc,
      @NonNull ConstraintLayout viewNav1, @NonNull ConstraintLayout viewNav2,
      @NonNull ConstraintLayout viewNav3, @NonNull ConstraintLayout viewNav4,
      @NonNull ConstraintLayout viewNav5) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.container = container;
    this.content = content;
    this.ivLikeAvatar = ivLikeAvatar;
    this.ivNav1 = ivNav1;
    this.ivNav2 = ivNav2;
    this.ivNav3 = ivNav3;
    this.ivNav4 = ivNav4;
    this.ivNav5 = ivNav5;
    this.ivSnapLost = ivSnapLost;
    this.layoutSnapchatLostTip = layoutSnapchatLostTip;
    this.layoutSnapchatLostTipContent = layoutSnapchatLostTipContent;
    this.nav1 = nav1;
    this.nav2 = nav2;
    this.nav3 = nav3;
    this.nav4 = nav4;
    this.nav5 = nav5;
    this.navBottom = navBottom;
    this.navDividerLine = navDividerLine;
    this.navbarTooltipNewlike = navbarTooltipNewlike;
    this.redPointNav1 = redPointNav1;
    this.redPointNav2 = redPointNav2;
    this.redPointNav3 = redPointNav3;
    this.redPointNav4 = redPointNav4;
    this.redPointNav5 = redPointNav5;
    this.tvLikeCount = tvLikeCount;
    this.tvNav1 = tvNav1;
    this.tvNav2 = tvNav2;
    this.tvNav3 = tvNav3;
    this.tvNav4 = tvNav4;
    this.tvNav5 = tvNav5;
    this.tvSnapLost = tvSnapLost;
    this.tvSnapLostDesc = tvSnapLostDesc;
    this.viewNav1 = viewNav1;
    this.viewNav2 = viewNav2;
    this.viewNav3 = viewNav3;
    this.viewNav4 = viewNav4;
    this.viewNav5 = viewNav5;
  }

  /**
   * Returns the root as RelativeLayout, the same instance as activityRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params of a parent
   * type.
   */
  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build layout params and attaches through addView afterwards, so the root
   * is already in the parent when bind looks up its children; attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before searching, so a break out of the labelled block leaves id at the
   * first id, in the order below, that was not found.
   */
  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup and outside the error path: a root that is not a
      // RelativeLayout throws ClassCastException, not the missing-view exception.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.container;
      // findChildViewById returns null when no descendant has the id, which takes the break;
      // otherwise its result is cast to CustomInsetsFrameLayout on assignment.
      CustomInsetsFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_like_avatar;
      SimpleDraweeView ivLikeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_nav_1;
      ImageView ivNav1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNav1 == null) {
        break missingId;
      }

      id = R.id.iv_nav_2;
      ImageView ivNav2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNav2 == null) {
        break missingId;
      }

      id = R.id.iv_nav_3;
      ImageView ivNav3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNav3 == null) {
        break missingId;
      }

      id = R.id.iv_nav_4;
      ImageView ivNav4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNav4 == null) {
        break missingId;
      }

      id = R.id.iv_nav_5;
      SimpleDraweeView ivNav5 = ViewBindings.findChildViewById(rootView, id);
      if (ivNav5 == null) {
        break missingId;
      }

      id = R.id.iv_snap_lost;
      ImageView ivSnapLost = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapLost == null) {
        break missingId;
      }

      id = R.id.layout_snapchat_lost_tip;
      // Both tip layouts are searched from rootView, so the content layout is found anywhere below
      // the root, including inside the tip layout; only the id matters, not nesting.
      DisplayCutoutConstraintLayout layoutSnapchatLostTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnapchatLostTip == null) {
        break missingId;
      }

      id = R.id.layout_snapchat_lost_tip_content;
      ConstraintLayout layoutSnapchatLostTipContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnapchatLostTipContent == null) {
        break missingId;
      }

      id = R.id.nav_1;
      RelativeLayout nav1 = ViewBindings.findChildViewById(rootView, id);
      if (nav1 == null) {
        break missingId;
      }

      id = R.id.nav_2;
      RelativeLayout nav2 = ViewBindings.findChildViewById(rootView, id);
      if (nav2 == null) {
        break missingId;
      }

      id = R.id.nav_3;
      RelativeLayout nav3 = ViewBindings.findChildViewById(rootView, id);
      if (nav3 == null) {
        break missingId;
      }

      id = R.id.nav_4;
      RelativeLayout nav4 = ViewBindings.findChildViewById(rootView, id);
      if (nav4 == null) {
        break missingId;
      }

      id = R.id.nav_5;
      RelativeLayout nav5 = ViewBindings.findChildViewById(rootView, id);
      if (nav5 == null) {
        break missingId;
      }

      id = R.id.nav_bottom;
      ConstraintLayout navBottom = ViewBindings.findChildViewById(rootView, id);
      if (navBottom == null) {
        break missingId;
      }

      id = R.id.nav_divider_line;
      View navDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (navDividerLine == null) {
        break missingId;
      }

      id = R.id.navbar_tooltip_newlike;
      LinearLayout navbarTooltipNewlike = ViewBindings.findChildViewById(rootView, id);
      if (navbarTooltipNewlike == null) {
        break missingId;
      }

      id = R.id.red_point_nav_1;
      TextView redPointNav1 = ViewBindings.findChildViewById(rootView, id);
      if (redPointNav1 == null) {
        break missingId;
      }

      id = R.id.red_point_nav_2;
      TextView redPointNav2 = ViewBindings.findChildViewById(rootView, id);
      if (redPointNav2 == null) {
        break missingId;
      }

      id = R.id.red_point_nav_3;
      TextView redPointNav3 = ViewBindings.findChildViewById(rootView, id);
      if (redPointNav3 == null) {
        break missingId;
      }

      id = R.id.red_point_nav_4;
      TextView redPointNav4 = ViewBindings.findChildViewById(rootView, id);
      if (redPointNav4 == null) {
        break missingId;
      }

      id = R.id.red_point_nav_5;
      TextView redPointNav5 = ViewBindings.findChildViewById(rootView, id);
      if (redPointNav5 == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_nav_1;
      TextView tvNav1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNav1 == null) {
        break missingId;
      }

      id = R.id.tv_nav_2;
      TextView tvNav2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNav2 == null) {
        break missingId;
      }

      id = R.id.tv_nav_3;
      TextView tvNav3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNav3 == null) {
        break missingId;
      }

      id = R.id.tv_nav_4;
      TextView tvNav4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNav4 == null) {
        break missingId;
      }

      id = R.id.tv_nav_5;
      TextView tvNav5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNav5 == null) {
        break missingId;
      }

      id = R.id.tv_snap_lost;
      TextView tvSnapLost = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapLost == null) {
        break missingId;
      }

      id = R.id.tv_snap_lost_desc;
      TextView tvSnapLostDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapLostDesc == null) {
        break missingId;
      }

      id = R.id.view_nav_1;
      ConstraintLayout viewNav1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNav1 == null) {
        break missingId;
      }

      id = R.id.view_nav_2;
      ConstraintLayout viewNav2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNav2 == null) {
        break missingId;
      }

      id = R.id.view_nav_3;
      ConstraintLayout viewNav3 = ViewBindings.findChildViewById(rootView, id);
      if (viewNav3 == null) {
        break missingId;
      }

      id = R.id.view_nav_4;
      ConstraintLayout viewNav4 = ViewBindings.findChildViewById(rootView, id);
      if (viewNav4 == null) {
        break missingId;
      }

      id = R.id.view_nav_5;
      ConstraintLayout viewNav5 = ViewBindings.findChildViewById(rootView, id);
      if (viewNav5 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as activityRoot, after the
      // same cast as above.
      return new ChatActivityBinding((RelativeLayout) rootView, activityRoot, container, content,
          ivLikeAvatar, ivNav1, ivNav2, ivNav3, ivNav4, ivNav5, ivSnapLost, layoutSnapchatLostTip,
          layoutSnapchatLostTipContent, nav1, nav2, nav3, nav4, nav5, navBottom, navDividerLine,
          navbarTooltipNewlike, redPointNav1, redPointNav2, redPointNav3, redPointNav4,
          redPointNav5, tvLikeCount, tvNav1, tvNav2, tvNav3, tvNav4, tvNav5, tvSnapLost,
          tvSnapLostDesc, viewNav1, viewNav2, viewNav3, viewNav4, viewNav5);
    }
    // Example: if every view up to nav_bottom is found but nav_divider_line is not, id holds
    // R.id.nav_divider_line and getResourceName returns a name of the form
    // package:id/nav_divider_line, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
