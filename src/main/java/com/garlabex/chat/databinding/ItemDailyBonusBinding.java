/*
 * Binds the item_daily_bonus layout: a LinearLayout root holding a ConstraintLayout, a
 * claimed-state icon and three text views. inflate creates the tree and passes it to bind. bind
 * looks up the five children in the order they are declared and, at the first absent one, throws
 * with that resource's name. The fields are final, so the holder stays tied to one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemDailyBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClaimed;

  /**
   * A ConstraintLayout child, looked up by id like the text views; a view of another class under
   * layout_daily_gem fails the assignment with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutDailyGem;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGem;

  @NonNull
  public final TextView tvGemCount;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemDailyBonusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClaimed,
      @NonNull ConstraintLayout layoutDailyGem, @NonNull TextView tvDay, @NonNull TextView tvGem,
      @NonNull TextView tvGemCount) {
    this.rootView = rootView;
    this.ivClaimed = ivClaimed;
    this.layoutDailyGem = layoutDailyGem;
    this.tvDay = tvDay;
    this.tvGem = tvGem;
    this.tvGemCount = tvGemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes be read even though the inflater does
    // not attach it.
    View root = inflater.inflate(R.layout.item_daily_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyBonusBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing child view.
    int id;
    missingId: {
      // Order matters only for the error: with iv_claimed and tv_gem both absent, the exception
      // names iv_claimed and tv_gem is never searched.
      id = R.id.iv_claimed;
      ImageView ivClaimed = ViewBindings.findChildViewById(rootView, id);
      if (ivClaimed == null) {
        break missingId;
      }

      id = R.id.layout_daily_gem;
      ConstraintLayout layoutDailyGem = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyGem == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_gem;
      TextView tvGem = ViewBindings.findChildViewById(rootView, id);
      if (tvGem == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      return new ItemDailyBonusBinding((LinearLayout) rootView, ivClaimed, layoutDailyGem, tvDay,
          tvGem, tvGemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
