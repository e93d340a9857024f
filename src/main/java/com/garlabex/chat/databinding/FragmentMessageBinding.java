/*
 * Holds typed references to the views of the message screen layout, so callers reach each widget
 * through a field instead of repeated ID lookups. Either inflate overload builds
 * R.layout.fragment_message and hands its root to bind, which finds every required child by ID
 * under that root and passes them all to the private constructor. bind can also be called directly
 * on a view that was inflated elsewhere. Fields are set once and never reassigned. If any required
 * child is absent, bind throws before an instance exists, so every instance has all its fields
 * filled.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;
import com.garlabex.common.ui.CommonHeaderView;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed through getRoot, which returns it typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnFollowTip;

  @NonNull
  public final CardView cardFollowTip;

  @NonNull
  public final DisplayCutoutRelativeLayout commonActionbar;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBitmoji;

  @NonNull
  public final ImageView ivBitmojiTip;

  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReveal;

  @NonNull
  public final CommonHeaderView ivShareAnswerHeader;

  @NonNull
  public final TextView ivShareAnswerTitle;

  @NonNull
  public final ImageView ivStreakFriends;

  @NonNull
  public final ImageView ivStreakHeart;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RelativeLayout layoutBitmoji;

  @NonNull
  public final ConstraintLayout layoutCallIcon;

  @NonNull
  public final LinearLayout layoutIcons;

  @NonNull
  public final ConstraintLayout layoutImageIcon;

  @NonNull
  public final LinearLayout layoutSend;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout pollContentLayout;

  @NonNull
  public final View redDotCall;

  @NonNull
  public final View redDotImage;

  @NonNull
  public final ConstraintLayout rightBtns;

  @NonNull
  public final ConstraintLayout rySend;

  @NonNull
  public final View shareLine;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final LinearLayout shareMessageContent;

  @NonNull
  public final TextView shareMessageTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Same object as rootView: bind casts the root itself into this field, so it is never looked up
   * by ID as a child.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private, so bind is the only way to build an instance. Each argument is stored unchanged with
   * no checks, relying on bind to have rejected missing views. Parameters follow the field order
   * and bind's call order, so swapping two same-typed arguments would still compile and silently
   * mix up views.
   */
  private FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDebug,
      @NonNull TextView btnFollow, @NonNull TextView btnFollowTip, @NonNull CardView cardFollowTip,
      @NonNull DisplayCutoutRelativeLayout commonActionbar, @NonNull EditText etMessage,
      @NonNull ImageView ivBack, @NonNull ImageView ivBitmoji, @NonNull ImageView ivBitmojiTip,
      @NonNull ImageView ivCallIcon, @NonNull ImageView ivGiftIcon, @NonNull LMKAvatarView ivHeader,
      @NonNull ImageView ivImageIcon, @NonNull ImageView ivMore, @NonNull ImageView ivReveal,
      @NonNull CommonHeaderView ivShareAnswerHeader, @NonNull TextView ivShareAnswerTitle,
      @NonNull ImageView ivStreakFriends, @NonNull ImageView ivStreakHeart, @NonNull ImageView ivX,
      @NonNull RelativeLayout layoutBitmoji, @NonNull ConstraintLayout layoutCallIcon,
      @NonNull LinearLayout layoutIcons, @NonNull ConstraintLayout layoutImageIcon,
      @NonNull LinearLayout layoutSend, @NonNull RelativeLayout layoutTitleBar,
      @NonNull RecyclerView list, @NonNull RelativeLayout pollContentLayout,
      @NonNull View redDotCall, @NonNull View redDotImage, @NonNull ConstraintLayout rightBtns,
      @NonNull ConstraintLayout rySend, @NonNull View shareLine, @NonNull RecyclerView shareList,
      @NonNull LinearLayout shareMessageContent, @NonNull TextView shareMessageTitle,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.btnFollow = btnFollow;
    this.btnFollowTip = btnFollowTip;
    this.cardFollowTip = cardFollowTip;
    this.commonActionbar = commonActionbar;
    this.etMessage = etMessage;
    this.ivBack = ivBack;
    this.ivBitmoji = ivBitmoji;
    this.ivBitmojiTip = ivBitmojiTip;
    this.ivCallIcon = ivCallIcon;
    this.ivGiftIcon = ivGiftIcon;
    this.ivHeader = ivHeader;
    this.ivImageIcon = ivImageIcon;
    this.ivMore = ivMore;
    this.ivReveal = ivReveal;
    this.ivShareAnswerHeader = ivShareAnswerHeader;
    this.ivShareAnswerTitle = ivShareAnswerTitle;
    this.ivStreakFriends = ivStreakFriends;
    this.ivStreakHeart = ivStreakHeart;
    this.ivX = ivX;
    this.layoutBitmoji = layoutBitmoji;
    this.layoutCallIcon = layoutCallIcon;
    this.layoutIcons = layoutIcons;
    this.layoutImageIcon = layoutImageIcon;
    this.layoutSend = layoutSend;
    this.layoutTitleBar = layoutTitleBar;
    this.list = list;
    this.pollContentLayout = pollContentLayout;
    this.redDotCall = redDotCall;
    this.redDotImage = redDotImage;
    this.rightBtns = rightBtns;
    this.rySend = rySend;
    this.shareLine = shareLine;
    this.shareList = shareList;
    this.shareMessageContent = shareMessageContent;
    this.shareMessageTitle = shareMessageTitle;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.viewRoot = viewRoot;
  }

  /**
   * Returns the exact view passed to bind, so moving or attaching it carries the whole bound tree
   * with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to build LayoutParams from, and
   * the caller must attach the root itself.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match that container.
    // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
    // than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a child is missing, bind throws after the
      // root has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs. Each generic lookup result is assigned to its
   * declared type, so a view with the right ID but a different class throws ClassCastException
   * rather than the missing-view error below.
   */
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Labeled block: any break skips the return and lands on the throw, with id still holding the
    // ID whose lookup failed.
    missingId: {
      // Checks run in field order, so when several views are missing only the first in this
      // sequence is named. For example, if both et_message and tv_name are absent, the message
      // names et_message.
      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_follow_tip;
      TextView btnFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowTip == null) {
        break missingId;
      }

      id = R.id.card_follow_tip;
      CardView cardFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (cardFollowTip == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      DisplayCutoutRelativeLayout commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bitmoji;
      ImageView ivBitmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivBitmoji == null) {
        break missingId;
      }

      id = R.id.iv_bitmoji_tip;
      ImageView ivBitmojiTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBitmojiTip == null) {
        break missingId;
      }

      id = R.id.iv_call_icon;
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_image_icon;
      ImageView ivImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reveal;
      ImageView ivReveal = ViewBindings.findChildViewById(rootView, id);
      if (ivReveal == null) {
        break missingId;
      }

      id = R.id.iv_share_answer_header;
      CommonHeaderView ivShareAnswerHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAnswerHeader == null) {
        break missingId;
      }

      id = R.id.iv_share_answer_title;
      TextView ivShareAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAnswerTitle == null) {
        break missingId;
      }

      id = R.id.iv_streak_friends;
      ImageView ivStreakFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivStreakFriends == null) {
        break missingId;
      }

      id = R.id.iv_streak_heart;
      ImageView ivStreakHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivStreakHeart == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_bitmoji;
      RelativeLayout layoutBitmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutBitmoji == null) {
        break missingId;
      }

      id = R.id.layout_call_icon;
      ConstraintLayout layoutCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallIcon == null) {
        break missingId;
      }

      id = R.id.layout_icons;
      LinearLayout layoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcons == null) {
        break missingId;
      }

      id = R.id.layout_image_icon;
      ConstraintLayout layoutImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageIcon == null) {
        break missingId;
      }

      id = R.id.layout_send;
      LinearLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      RelativeLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.poll_content_layout;
      RelativeLayout pollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollContentLayout == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this ID satisfies the check and no
      // cast can fail here.
      id = R.id.red_dot_call;
      View redDotCall = ViewBindings.findChildViewById(rootView, id);
      if (redDotCall == null) {
        break missingId;
      }

      id = R.id.red_dot_image;
      View redDotImage = ViewBindings.findChildViewById(rootView, id);
      if (redDotImage == null) {
        break missingId;
      }

      id = R.id.right_btns;
      ConstraintLayout rightBtns = ViewBindings.findChildViewById(rootView, id);
      if (rightBtns == null) {
        break missingId;
      }

      id = R.id.ry_send;
      ConstraintLayout rySend = ViewBindings.findChildViewById(rootView, id);
      if (rySend == null) {
        break missingId;
      }

      // Also a plain View, so only the ID's presence matters, not the class.
      id = R.id.share_line;
      View shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      id = R.id.share_list;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.share_message_content;
      LinearLayout shareMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageContent == null) {
        break missingId;
      }

      id = R.id.share_message_title;
      TextView shareMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root fills viewRoot without a lookup. This cast runs only after every child was found,
      // and it throws ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      // Reached only when every lookup above succeeded, so no null reaches the constructor. The
      // root is cast again for the private rootView.
      return new FragmentMessageBinding((ConstraintLayout) rootView, btnDebug, btnFollow,
          btnFollowTip, cardFollowTip, commonActionbar, etMessage, ivBack, ivBitmoji, ivBitmojiTip,
          ivCallIcon, ivGiftIcon, ivHeader, ivImageIcon, ivMore, ivReveal, ivShareAnswerHeader,
          ivShareAnswerTitle, ivStreakFriends, ivStreakHeart, ivX, layoutBitmoji, layoutCallIcon,
          layoutIcons, layoutImageIcon, layoutSend, layoutTitleBar, list, pollContentLayout,
          redDotCall, redDotImage, rightBtns, rySend, shareLine, shareList, shareMessageContent,
          shareMessageTitle, tvName, tvStatus, viewRoot);
    }
    // getResourceName turns the integer ID into a name of the form package:id/et_message, so the
    // message shows the layout ID rather than a number. The local String can share the label's
    // name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so a layout and binding that have drifted apart,
    // for example after a view is removed from the XML, fail with the exact ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
