/*
 * Gives typed references to the views of the party gift panel layout: a send button, recipient
 * controls, a tab bar with a TabLayout and ViewPager2, a RecyclerView and several text views. An
 * inflate overload inflates R.layout.fragment_party_gift_panel and hands the root to bind, which
 * may also be called on a view already inflated from that layout. bind looks up fifteen views by
 * id in a fixed order and takes layoutRoot from the root itself. It throws on the first id with no
 * view, so a returned instance always holds all seventeen views.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class FragmentPartyGiftPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same LinearLayout object that layoutRoot holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final SimpleDraweeView ivTargetRecipientAvatar;

  /**
   * Its type comes from the layout. bind fails with ClassCastException if the view with this id is
   * of another class.
   */
  @NonNull
  public final LMKAvatarView layoutFramePreview;

  @NonNull
  public final ConstraintLayout layoutRecipientSelector;

  /**
   * Filled from the root view rather than by id lookup, so it is never the missing view that bind
   * reports.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSelectAll;

  @NonNull
  public final LinearLayout layoutSendToTarget;

  @NonNull
  public final LinearLayout layoutTabBar;

  /**
   * Typed only as View; callers wanting more must cast it themselves.
   */
  @NonNull
  public final View rightRecipientsGradient;

  @NonNull
  public final RecyclerView rvGiftUser;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMyGems;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSendTitle;

  @NonNull
  public final TextView tvTargetRecipientName;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private; the only caller is bind, which passes the root plus seventeen views, each checked
   * non-null or taken from the root.
   */
  private FragmentPartyGiftPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull ImageView ivSelectAll, @NonNull SimpleDraweeView ivTargetRecipientAvatar,
      @NonNull LMKAvatarView layoutFramePreview,
      @NonNull ConstraintLayout layoutRecipientSelector, @NonNull LinearLayout layoutRoot,
      @NonNull RelativeLayout layoutSelectAll, @NonNull LinearLayout layoutSendToTarget,
      @NonNull LinearLayout layoutTabBar, @NonNull View rightRecipientsGradient,
      @NonNull RecyclerView rvGiftUser, @NonNull TabLayout tabLayout, @NonNull TextView tvMyGems,
      @NonNull TextView tvRecharge, @NonNull TextView tvSendTitle,
      @NonNull TextView tvTargetRecipientName, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivSelectAll = ivSelectAll;
    this.ivTargetRecipientAvatar = ivTargetRecipientAvatar;
    this.layoutFramePreview = layoutFramePreview;
    this.layoutRecipientSelector = layoutRecipientSelector;
    this.layoutRoot = layoutRoot;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutSendToTarget = layoutSendToTarget;
    this.layoutTabBar = layoutTabBar;
    this.rightRecipientsGradient = rightRecipientsGradient;
    this.rvGiftUser = rvGiftUser;
    this.tabLayout = tabLayout;
    this.tvMyGems = tvMyGems;
    this.tvRecharge = tvRecharge;
    this.tvSendTitle = tvSendTitle;
    this.tvTargetRecipientName = tvTargetRecipientName;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from XML are not resolved and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the call returns the layout root. With true, inflate would return
    // the parent, and bind would search that instead of the panel.
    View root = inflater.inflate(R.layout.fragment_party_gift_panel, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyGiftPanelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block reports exactly the view
    // that failed.
    int id;
    missingId: {
      id = R.id.btn_send;
      // findChildViewById is generic and the assignment fixes its type. A view with this id that
      // is not a TextView throws ClassCastException here instead of returning null.
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_target_recipient_avatar;
      SimpleDraweeView ivTargetRecipientAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetRecipientAvatar == null) {
        break missingId;
      }

      id = R.id.layout_frame_preview;
      LMKAvatarView layoutFramePreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutFramePreview == null) {
        break missingId;
      }

      id = R.id.layout_recipient_selector;
      ConstraintLayout layoutRecipientSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipientSelector == null) {
        break missingId;
      }

      // The root itself stands in for this view, with no lookup and no null check. id keeps its
      // last value, and a root that is not a LinearLayout throws ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layout_select_all;
      RelativeLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_send_to_target;
      LinearLayout layoutSendToTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendToTarget == null) {
        break missingId;
      }

      id = R.id.layout_tab_bar;
      LinearLayout layoutTabBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabBar == null) {
        break missingId;
      }

      id = R.id.right_recipients_gradient;
      View rightRecipientsGradient = ViewBindings.findChildViewById(rootView, id);
      if (rightRecipientsGradient == null) {
        break missingId;
      }

      id = R.id.rv_gift_user;
      RecyclerView rvGiftUser = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftUser == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camel case in the resource file; the lookup must use it
      // exactly as R.id.tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_my_gems;
      TextView tvMyGems = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGems == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_send_title;
      TextView tvSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTitle == null) {
        break missingId;
      }

      id = R.id.tv_target_recipient_name;
      TextView tvTargetRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRecipientName == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. tvMyGems, tvRecharge,
      // tvSendTitle and tvTargetRecipientName are all TextViews, so swapping any two still
      // compiles but binds the wrong views.
      return new FragmentPartyGiftPanelBinding((LinearLayout) rootView, btnSend, ivSelectAll,
          ivTargetRecipientAvatar, layoutFramePreview, layoutRecipientSelector, layoutRoot,
          layoutSelectAll, layoutSendToTarget, layoutTabBar, rightRecipientsGradient, rvGiftUser,
          tabLayout, tvMyGems, tvRecharge, tvSendTitle, tvTargetRecipientName, viewpager2);
    }
    // Lookups run in source order, so the first gap wins. If both tv_recharge and viewpager2 are
    // absent, bind breaks at tv_recharge and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
