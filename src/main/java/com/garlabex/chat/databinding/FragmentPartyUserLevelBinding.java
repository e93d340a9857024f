/*
 * Binds the fragment_party_user_level layout's views, sixteen required children under a
 * LinearLayout root, to typed final fields. Either inflate overload inflates the layout and passes
 * its root to bind. bind resolves the children in a fixed order and, at the first id that has no
 * view, throws an exception naming it. The constructor is private and called only after every
 * lookup has succeeded, so any instance returned holds non-null references throughout. Unlike the
 * lucky-draw bindings, the root is not also stored in a public field; it is only returned by
 * getRoot.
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

public final class FragmentPartyUserLevelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so a root that is not a
   * LinearLayout fails with ClassCastException only after all sixteen lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires only that the view with id common_actionbar be of this class.
   */
  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * Typed as SimpleDraweeView, so the view with this id must be that class or a subclass; a plain
   * ImageView here would fail the assignment in bind.
   */
  @NonNull
  public final SimpleDraweeView ivEnterAvatar;

  @NonNull
  public final ImageView ivEnterLevel;

  @NonNull
  public final ImageView ivMyLevel;

  @NonNull
  public final ConstraintLayout layoutLevelEnter;

  @NonNull
  public final LinearLayout layoutPercent;

  /**
   * Declared as plain View, so whatever view class the layout uses under level_percent is
   * accepted, and callers get only View methods without a cast.
   */
  @NonNull
  public final View levelPercent;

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

  @NonNull
  public final TextView tvLevelEnd;

  @NonNull
  public final TextView tvLevelStart;

  @NonNull
  public final TextView tvLevelUpGems;

  /**
   * Takes the root and sixteen children in the same order as bind finds them; private so no caller
   * can build an instance with a missing view.
   */
  private FragmentPartyUserLevelBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull SimpleDraweeView ivEnterAvatar,
      @NonNull ImageView ivEnterLevel, @NonNull ImageView ivMyLevel,
      @NonNull ConstraintLayout layoutLevelEnter, @NonNull LinearLayout layoutPercent,
      @NonNull View levelPercent, @NonNull TextView tvEnterName, @NonNull TextView tvLevel1,
      @NonNull TextView tvLevel1Desc, @NonNull TextView tvLevel30, @NonNull TextView tvLevel5,
      @NonNull TextView tvLevel5Desc, @NonNull TextView tvLevelEnd, @NonNull TextView tvLevelStart,
      @NonNull TextView tvLevelUpGems) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.ivEnterAvatar = ivEnterAvatar;
    this.ivEnterLevel = ivEnterLevel;
    this.ivMyLevel = ivMyLevel;
    this.layoutLevelEnter = layoutLevelEnter;
    this.layoutPercent = layoutPercent;
    this.levelPercent = levelPercent;
    this.tvEnterName = tvEnterName;
    this.tvLevel1 = tvLevel1;
    this.tvLevel1Desc = tvLevel1Desc;
    this.tvLevel30 = tvLevel30;
    this.tvLevel5 = tvLevel5;
    this.tvLevel5Desc = tvLevel5Desc;
    this.tvLevelEnd = tvLevelEnd;
    this.tvLevelStart = tvLevelStart;
    this.tvLevelUpGems = tvLevelUpGems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps only its own layout attributes and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent, if given, only provides layout parameters here.
    View root = inflater.inflate(R.layout.fragment_party_user_level, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyUserLevelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named after the block.
    int id;
    // The label lets each failed lookup jump past the return to the error path, with id set to the
    // view that was not found. If tv_level_5 is absent, the lookups up to tv_level_30 succeed, id
    // becomes R.id.tv_level_5, and the remaining four are never searched.
    missingId: {
      id = R.id.common_actionbar;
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

      id = R.id.iv_my_level;
      ImageView ivMyLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLevel == null) {
        break missingId;
      }

      id = R.id.layout_level_enter;
      ConstraintLayout layoutLevelEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelEnter == null) {
        break missingId;
      }

      id = R.id.layout_percent;
      LinearLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercent == null) {
        break missingId;
      }

      id = R.id.level_percent;
      // Asking for View means this lookup fails only when the view is absent, never because of its
      // class.
      View levelPercent = ViewBindings.findChildViewById(rootView, id);
      if (levelPercent == null) {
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

      id = R.id.tv_level_end;
      TextView tvLevelEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelEnd == null) {
        break missingId;
      }

      id = R.id.tv_level_start;
      TextView tvLevelStart = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelStart == null) {
        break missingId;
      }

      id = R.id.tv_level_up_gems;
      TextView tvLevelUpGems = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUpGems == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast here to fill the private
      // root field.
      return new FragmentPartyUserLevelBinding((LinearLayout) rootView, commonActionbar,
          ivEnterAvatar, ivEnterLevel, ivMyLevel, layoutLevelEnter, layoutPercent, levelPercent,
          tvEnterName, tvLevel1, tvLevel1Desc, tvLevel30, tvLevel5, tvLevel5Desc, tvLevelEnd,
          tvLevelStart, tvLevelUpGems);
    }
    // The full resource name from getResourceName, in package:type/entry form, goes into the
    // message, so a crash log shows which layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
