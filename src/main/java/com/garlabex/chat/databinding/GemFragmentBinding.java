/*
 * Wraps one inflated gem_fragment view tree and exposes each required child view as a typed,
 * non-null final field, so callers reach them without repeated lookups. Control runs from either
 * inflate overload, which inflates the layout and hands the root to bind, or from bind directly
 * for a tree that is already inflated. bind finds every child by id and only then calls the
 * private constructor, so a binding is never built half-filled. The first missing id aborts with
 * an exception that names it. The object holds no state beyond these references, which stay fixed
 * once set.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the tree's top
 * LinearLayout, which is the view a caller places on screen.
 */
public final class GemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetDaily;

  @NonNull
  public final TextView btnGetInviteFriend;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView btnRechargeBottom;

  @NonNull
  public final TextView btnRedeem;

  @NonNull
  public final ConstraintLayout itemGift;

  @NonNull
  public final ConstraintLayout itemInstantChat;

  @NonNull
  public final ConstraintLayout itemInstantVoiceCall;

  @NonNull
  public final ConstraintLayout itemMatchExtend;

  @NonNull
  public final ConstraintLayout itemMoreMessage;

  @NonNull
  public final ConstraintLayout itemSuperLike;

  @NonNull
  public final ConstraintLayout itemTurbo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutDaily;

  @NonNull
  public final ConstraintLayout layoutInviteFriend;

  @NonNull
  public final ConstraintLayout layoutRedeem;

  @NonNull
  public final TextView limitedTimeOnly1;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TextView tvDailyBonus;

  @NonNull
  public final TextView tvDailyConsecutiveDay;

  @NonNull
  public final TextView tvDailyDesc1;

  @NonNull
  public final TextView tvDailyDesc2;

  @NonNull
  public final TextView tvGemCount;

  @NonNull
  public final TextView tvHowToUseGems;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvInviteFriendBonus;

  @NonNull
  public final TextView tvMyGems;

  @NonNull
  public final TextView tvPerfriend;

  @NonNull
  public final TextView tvPointInviteFriend;

  @NonNull
  public final TextView tvRedeemCode;

  @NonNull
  public final TextView tvTransaction;

  /**
   * Only stores the references that bind has already checked and does no lookups of its own, so
   * every argument must already be non-null.
   */
  private GemFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetDaily,
      @NonNull TextView btnGetInviteFriend, @NonNull TextView btnRecharge,
      @NonNull TextView btnRechargeBottom, @NonNull TextView btnRedeem,
      @NonNull ConstraintLayout itemGift, @NonNull ConstraintLayout itemInstantChat,
      @NonNull ConstraintLayout itemInstantVoiceCall, @NonNull ConstraintLayout itemMatchExtend,
      @NonNull ConstraintLayout itemMoreMessage, @NonNull ConstraintLayout itemSuperLike,
      @NonNull ConstraintLayout itemTurbo, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutDaily, @NonNull ConstraintLayout layoutInviteFriend,
      @NonNull ConstraintLayout layoutRedeem, @NonNull TextView limitedTimeOnly1,
      @NonNull RecyclerView rvDays, @NonNull TextView tvDailyBonus,
      @NonNull TextView tvDailyConsecutiveDay, @NonNull TextView tvDailyDesc1,
      @NonNull TextView tvDailyDesc2, @NonNull TextView tvGemCount,
      @NonNull TextView tvHowToUseGems, @NonNull TextView tvInviteDesc,
      @NonNull TextView tvInviteFriendBonus, @NonNull TextView tvMyGems,
      @NonNull TextView tvPerfriend, @NonNull TextView tvPointInviteFriend,
      @NonNull TextView tvRedeemCode, @NonNull TextView tvTransaction) {
    this.rootView = rootView;
    this.btnGetDaily = btnGetDaily;
    this.btnGetInviteFriend = btnGetInviteFriend;
    this.btnRecharge = btnRecharge;
    this.btnRechargeBottom = btnRechargeBottom;
    this.btnRedeem = btnRedeem;
    this.itemGift = itemGift;
    this.itemInstantChat = itemInstantChat;
    this.itemInstantVoiceCall = itemInstantVoiceCall;
    this.itemMatchExtend = itemMatchExtend;
    this.itemMoreMessage = itemMoreMessage;
    this.itemSuperLike = itemSuperLike;
    this.itemTurbo = itemTurbo;
    this.ivBack = ivBack;
    this.layoutDaily = layoutDaily;
    this.layoutInviteFriend = layoutInviteFriend;
    this.layoutRedeem = layoutRedeem;
    this.limitedTimeOnly1 = limitedTimeOnly1;
    this.rvDays = rvDays;
    this.tvDailyBonus = tvDailyBonus;
    this.tvDailyConsecutiveDay = tvDailyConsecutiveDay;
    this.tvDailyDesc1 = tvDailyDesc1;
    this.tvDailyDesc2 = tvDailyDesc2;
    this.tvGemCount = tvGemCount;
    this.tvHowToUseGems = tvHowToUseGems;
    this.tvInviteDesc = tvInviteDesc;
    this.tvInviteFriendBonus = tvInviteFriendBonus;
    this.tvMyGems = tvMyGems;
    this.tvPerfriend = tvPerfriend;
    this.tvPointInviteFriend = tvPointInviteFriend;
    this.tvRedeemCode = tvRedeemCode;
    this.tvTransaction = tvTransaction;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, which holds because bind casts the
   * root to that type before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the tree is built detached, so the caller must
   * add getRoot() to a parent itself.
   */
  @NonNull
  public static GemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the code calls parent.addView
   * directly and a null parent would throw NullPointerException there.
   */
  @NonNull
  public static GemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so the inflater can use the parent to produce
    // matching layout params while returning the root itself rather than the parent; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.gem_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so this overload fails the same
    // way.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, but every required id must exist below it
   * and the root must be a LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static GemFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break while id still holds the identifier that failed; reaching the end of the block without
    // a break returns the binding instead.
    missingId: {
      // id is reassigned before every lookup so that at any break it names exactly the view not
      // found; for example, if btn_get_daily is found but btn_get_invite_friend is not, the second
      // check breaks with id set to btn_get_invite_friend, and the message reports that one.
      id = R.id.btn_get_daily;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when none matches, which is what each null check reacts to.
      TextView btnGetDaily = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDaily == null) {
        break missingId;
      }

      id = R.id.btn_get_invite_friend;
      TextView btnGetInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnGetInviteFriend == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_recharge_bottom;
      TextView btnRechargeBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeBottom == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      TextView btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.item_gift;
      // The lookup result is cast to the declared local type, so a view with this id but of
      // another class throws ClassCastException here rather than producing null.
      ConstraintLayout itemGift = ViewBindings.findChildViewById(rootView, id);
      if (itemGift == null) {
        break missingId;
      }

      id = R.id.item_instant_chat;
      ConstraintLayout itemInstantChat = ViewBindings.findChildViewById(rootView, id);
      if (itemInstantChat == null) {
        break missingId;
      }

      id = R.id.item_instant_voice_call;
      ConstraintLayout itemInstantVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (itemInstantVoiceCall == null) {
        break missingId;
      }

      id = R.id.item_match_extend;
      ConstraintLayout itemMatchExtend = ViewBindings.findChildViewById(rootView, id);
      if (itemMatchExtend == null) {
        break missingId;
      }

      id = R.id.item_more_message;
      ConstraintLayout itemMoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreMessage == null) {
        break missingId;
      }

      id = R.id.item_super_like;
      ConstraintLayout itemSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (itemSuperLike == null) {
        break missingId;
      }

      id = R.id.item_turbo;
      ConstraintLayout itemTurbo = ViewBindings.findChildViewById(rootView, id);
      if (itemTurbo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_daily;
      ConstraintLayout layoutDaily = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaily == null) {
        break missingId;
      }

      id = R.id.layout_invite_friend;
      ConstraintLayout layoutInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteFriend == null) {
        break missingId;
      }

      id = R.id.layout_redeem;
      ConstraintLayout layoutRedeem = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedeem == null) {
        break missingId;
      }

      id = R.id.limited_time_only_1;
      TextView limitedTimeOnly1 = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimeOnly1 == null) {
        break missingId;
      }

      id = R.id.rv_days;
      // The binding only finds this RecyclerView; the caller must still give it an adapter and
      // layout manager before it shows any items.
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.tv_daily_bonus;
      TextView tvDailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyBonus == null) {
        break missingId;
      }

      id = R.id.tv_daily_consecutive_day;
      TextView tvDailyConsecutiveDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyConsecutiveDay == null) {
        break missingId;
      }

      id = R.id.tv_daily_desc1;
      TextView tvDailyDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_daily_desc2;
      TextView tvDailyDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      id = R.id.tv_how_to_use_gems;
      TextView tvHowToUseGems = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseGems == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      TextView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend_bonus;
      TextView tvInviteFriendBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriendBonus == null) {
        break missingId;
      }

      id = R.id.tv_my_gems;
      TextView tvMyGems = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGems == null) {
        break missingId;
      }

      id = R.id.tv_perfriend;
      TextView tvPerfriend = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfriend == null) {
        break missingId;
      }

      id = R.id.tv_point_invite_friend;
      TextView tvPointInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvPointInviteFriend == null) {
        break missingId;
      }

      id = R.id.tv_redeem_code;
      TextView tvRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCode == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView to LinearLayout happens
      // here, after the lookups, so a wrong root type surfaces only once all children have been
      // found.
      return new GemFragmentBinding((LinearLayout) rootView, btnGetDaily, btnGetInviteFriend,
          btnRecharge, btnRechargeBottom, btnRedeem, itemGift, itemInstantChat,
          itemInstantVoiceCall, itemMatchExtend, itemMoreMessage, itemSuperLike, itemTurbo, ivBack,
          layoutDaily, layoutInviteFriend, layoutRedeem, limitedTimeOnly1, rvDays, tvDailyBonus,
          tvDailyConsecutiveDay, tvDailyDesc1, tvDailyDesc2, tvGemCount, tvHowToUseGems,
          tvInviteDesc, tvInviteFriendBonus, tvMyGems, tvPerfriend, tvPointInviteFriend,
          tvRedeemCode, tvTransaction);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // reads as a resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull result; callers never receive
    // a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
