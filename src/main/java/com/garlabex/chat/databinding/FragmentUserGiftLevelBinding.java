/*
 * Holds typed references to ten views of the fragment_user_gift_level layout under a LinearLayout
 * root. The short inflate overload delegates with no parent. The full one inflates detached,
 * optionally adds the root to the parent, then calls bind. bind finds each child by id in a fixed
 * order and constructs the holder only when every lookup succeeds; otherwise it throws
 * NullPointerException naming the first missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentUserGiftLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields hold non-null references, since a holder is built only after bind has
   * found each of them.
   */
  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final SimpleDraweeView ivEnterAvatar;

  @NonNull
  public final ImageView ivEnterLevel;

  @NonNull
  public final ConstraintLayout layoutLevelEnter;

  @NonNull
  public final TextView tvEnterName;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel1Desc;

  @NonNull
  public final TextView tvLevel30;

  @NonNull
  public final TextView tvLevel5;

  @NonNull
  public final TextView tvLevel5Desc;

  /**
   * Private, so bind is the only way to obtain an instance; the arguments follow the lookup order
   * in bind.
   */
  private FragmentUserGiftLevelBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull SimpleDraweeView ivEnterAvatar,
      @NonNull ImageView ivEnterLevel, @NonNull ConstraintLayout layoutLevelEnter,
      @NonNull TextView tvEnterName, @NonNull TextView tvLevel1, @NonNull TextView tvLevel1Desc,
      @NonNull TextView tvLevel30, @NonNull TextView tvLevel5, @NonNull TextView tvLevel5Desc) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.ivEnterAvatar = ivEnterAvatar;
    this.ivEnterLevel = ivEnterLevel;
    this.layoutLevelEnter = layoutLevelEnter;
    this.tvEnterName = tvEnterName;
    this.tvLevel1 = tvLevel1;
    this.tvLevel1Desc = tvLevel1Desc;
    this.tvLevel30 = tvLevel30;
    this.tvLevel5 = tvLevel5;
    this.tvLevel5Desc = tvLevel5Desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGiftLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGiftLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated root, not the parent, is what bind receives. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_user_gift_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGiftLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up. A null result breaks straight to the code
    // after this block with id still holding the missing view's id, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.common_actionbar;
      // A view with this id but of a different type fails at this assignment with
      // ClassCastException instead of being reported as missing.
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.iv_enter_avatar;
      SimpleDraweeView ivEnterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_enter_level;
      ImageView ivEnterLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterLevel == null) {
        break missingId;
      }

      id = R.id.layout_level_enter;
      ConstraintLayout layoutLevelEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelEnter == null) {
        break missingId;
      }

      id = R.id.tv_enter_name;
      TextView tvEnterName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterName == null) {
        break missingId;
      }

      id = R.id.tv_level_1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_level_1_desc;
      TextView tvLevel1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1Desc == null) {
        break missingId;
      }

      id = R.id.tv_level_30;
      TextView tvLevel30 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel30 == null) {
        break missingId;
      }

      id = R.id.tv_level_5;
      TextView tvLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel5 == null) {
        break missingId;
      }

      id = R.id.tv_level_5_desc;
      TextView tvLevel5Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel5Desc == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root is cast to LinearLayout, the root
      // type this holder declares.
      return new FragmentUserGiftLevelBinding((LinearLayout) rootView, commonActionbar,
          ivEnterAvatar, ivEnterLevel, layoutLevelEnter, tvEnterName, tvLevel1, tvLevel1Desc,
          tvLevel30, tvLevel5, tvLevel5Desc);
    }
    // Example: if tv_level_30 and tv_level_5_desc are both absent, the lookup for tv_level_30
    // breaks first, so the message names tv_level_30 alone, as a package:id/tv_level_30 resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
