/*
 * Binds the sixteen views of the dialog_lucky_draw_success layout, under a RelativeLayout root, to
 * typed final fields. The views mix plain TextViews with a Fresco SimpleDraweeView, a
 * PartyGiftView, an ImageView, a LinearLayout, a ConstraintLayout and a RecyclerView. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind looks up every child
 * in a fixed order and stops at the first one that is absent. It either returns a binding with
 * every field non-null or throws a NullPointerException carrying that view's resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.supermario.ui.PartyGiftView;

public final class DialogLuckyDrawSuccessBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDrawAgain;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final SimpleDraweeView ivDailyGift;

  /**
   * The view under iv_single_gift must be a PartyGiftView instance; a view of another class with
   * that id fails at the assignment in bind.
   */
  @NonNull
  public final PartyGiftView ivSingleGift;

  @NonNull
  public final ImageView labelDailyGift;

  @NonNull
  public final LinearLayout layoutDailyGift;

  /**
   * This container is a child found by id, not the root, so it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutSingleGift;

  /**
   * Only the RecyclerView view is bound here; its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TextView tvBag;

  @NonNull
  public final TextView tvDailyGift;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDrawLeftCount;

  @NonNull
  public final TextView tvFrames;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGifts;

  @NonNull
  public final TextView tvTitle;

  private DialogLuckyDrawSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDrawAgain, @NonNull TextView btnGotIt,
      @NonNull SimpleDraweeView ivDailyGift, @NonNull PartyGiftView ivSingleGift,
      @NonNull ImageView labelDailyGift, @NonNull LinearLayout layoutDailyGift,
      @NonNull ConstraintLayout layoutSingleGift, @NonNull RecyclerView rvGifts,
      @NonNull TextView tvBag, @NonNull TextView tvDailyGift, @NonNull TextView tvDesc,
      @NonNull TextView tvDrawLeftCount, @NonNull TextView tvFrames, @NonNull TextView tvGiftName,
      @NonNull TextView tvGifts, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDrawAgain = btnDrawAgain;
    this.btnGotIt = btnGotIt;
    this.ivDailyGift = ivDailyGift;
    this.ivSingleGift = ivSingleGift;
    this.labelDailyGift = labelDailyGift;
    this.layoutDailyGift = layoutDailyGift;
    this.layoutSingleGift = layoutSingleGift;
    this.rvGifts = rvGifts;
    this.tvBag = tvBag;
    this.tvDailyGift = tvDailyGift;
    this.tvDesc = tvDesc;
    this.tvDrawLeftCount = tvDrawLeftCount;
    this.tvFrames = tvFrames;
    this.tvGiftName = tvGiftName;
    this.tvGifts = tvGifts;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyDrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyDrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit parent;
    // the conditional addView then attaches it if asked, and it needs parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.dialog_lucky_draw_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyDrawSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so a break leaves the failing id in place. With sixteen
    // lookups in sequence, a layout that lacks, say, tv_bag and tv_title reports only tv_bag,
    // because it is checked first.
    missingId: {
      id = R.id.btn_draw_again;
      TextView btnDrawAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawAgain == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.iv_daily_gift;
      // findChildViewById is generic and returns whatever type the target variable declares, so a
      // view that exists under this id but is not a SimpleDraweeView throws ClassCastException
      // here instead of reaching the missing-id path.
      SimpleDraweeView ivDailyGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyGift == null) {
        break missingId;
      }

      id = R.id.iv_single_gift;
      PartyGiftView ivSingleGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleGift == null) {
        break missingId;
      }

      id = R.id.label_daily_gift;
      ImageView labelDailyGift = ViewBindings.findChildViewById(rootView, id);
      if (labelDailyGift == null) {
        break missingId;
      }

      id = R.id.layout_daily_gift;
      LinearLayout layoutDailyGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyGift == null) {
        break missingId;
      }

      id = R.id.layout_single_gift;
      ConstraintLayout layoutSingleGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleGift == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      // A null result means the id is nowhere below rootView; the root view itself is not matched
      // by this lookup.
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_bag;
      TextView tvBag = ViewBindings.findChildViewById(rootView, id);
      if (tvBag == null) {
        break missingId;
      }

      id = R.id.tv_daily_gift;
      TextView tvDailyGift = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGift == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_draw_left_count;
      TextView tvDrawLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawLeftCount == null) {
        break missingId;
      }

      id = R.id.tv_frames;
      TextView tvFrames = ViewBindings.findChildViewById(rootView, id);
      if (tvFrames == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gifts;
      TextView tvGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvGifts == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view, which is what lets every field carry
      // @NonNull.
      return new DialogLuckyDrawSuccessBinding((RelativeLayout) rootView, btnDrawAgain, btnGotIt,
          ivDailyGift, ivSingleGift, labelDailyGift, layoutDailyGift, layoutSingleGift, rvGifts,
          tvBag, tvDailyGift, tvDesc, tvDrawLeftCount, tvFrames, tvGiftName, tvGifts, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
