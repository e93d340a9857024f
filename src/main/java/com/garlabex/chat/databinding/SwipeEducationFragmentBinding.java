/*
 * Binds the views of the swipe_education_fragment layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child id in a fixed order. It then either builds an instance holding all of them
 * or throws an exception naming the first id it could not find, so a built instance has no null
 * fields.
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
import com.garlabex.common.ui.CommonActionBar;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the bound set of views never changes afterwards.
 */
public final class SwipeEducationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar actionbar;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final ConstraintLayout educationImages;

  @NonNull
  public final ConstraintLayout educationScroll;

  @NonNull
  public final ConstraintLayout educationSwipe;

  @NonNull
  public final ConstraintLayout educationSwipeMeet;

  @NonNull
  public final ImageView ivScroll;

  @NonNull
  public final ImageView ivSwipe;

  @NonNull
  public final ImageView ivTouchLeft;

  @NonNull
  public final ImageView ivTouchRight;

  @NonNull
  public final ImageView tvDesc;

  @NonNull
  public final TextView tvScroll;

  @NonNull
  public final TextView tvSwipe;

  @NonNull
  public final TextView tvTouchLeft;

  @NonNull
  public final TextView tvTouchRight;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout viewRoot;

  @NonNull
  public final View whiteLine;

  @NonNull
  public final View whiteLine1;

  @NonNull
  public final View whiteLine2;

  /**
   * Only stores its arguments; every null check has already happened in bind.
   */
  private SwipeEducationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar actionbar, @NonNull TextView btnGotIt,
      @NonNull ConstraintLayout educationImages, @NonNull ConstraintLayout educationScroll,
      @NonNull ConstraintLayout educationSwipe, @NonNull ConstraintLayout educationSwipeMeet,
      @NonNull ImageView ivScroll, @NonNull ImageView ivSwipe, @NonNull ImageView ivTouchLeft,
      @NonNull ImageView ivTouchRight, @NonNull ImageView tvDesc, @NonNull TextView tvScroll,
      @NonNull TextView tvSwipe, @NonNull TextView tvTouchLeft, @NonNull TextView tvTouchRight,
      @NonNull LinearLayout viewRoot, @NonNull View whiteLine, @NonNull View whiteLine1,
      @NonNull View whiteLine2) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnGotIt = btnGotIt;
    this.educationImages = educationImages;
    this.educationScroll = educationScroll;
    this.educationSwipe = educationSwipe;
    this.educationSwipeMeet = educationSwipeMeet;
    this.ivScroll = ivScroll;
    this.ivSwipe = ivSwipe;
    this.ivTouchLeft = ivTouchLeft;
    this.ivTouchRight = ivTouchRight;
    this.tvDesc = tvDesc;
    this.tvScroll = tvScroll;
    this.tvSwipe = tvSwipe;
    this.tvTouchLeft = tvTouchLeft;
    this.tvTouchRight = tvTouchRight;
    this.viewRoot = viewRoot;
    this.whiteLine = whiteLine;
    this.whiteLine1 = whiteLine1;
    this.whiteLine2 = whiteLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeEducationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not applied and
    // the root is attached nowhere; the caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeEducationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is always left to the code below, so this call returns the inflated layout itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.swipe_education_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the root is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static SwipeEducationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and skips the return, falling through to the error
    // path below; the checks run in the listed order, so only the first missing id is reported.
    missingId: {
      id = R.id.actionbar;
      // findChildViewById returns null when no view under the root carries the id; the result is
      // taken as the declared type, so a view of another class with this id fails with a
      // ClassCastException instead.
      CommonActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.education_images;
      ConstraintLayout educationImages = ViewBindings.findChildViewById(rootView, id);
      if (educationImages == null) {
        break missingId;
      }

      id = R.id.education_scroll;
      ConstraintLayout educationScroll = ViewBindings.findChildViewById(rootView, id);
      if (educationScroll == null) {
        break missingId;
      }

      id = R.id.education_swipe;
      ConstraintLayout educationSwipe = ViewBindings.findChildViewById(rootView, id);
      if (educationSwipe == null) {
        break missingId;
      }

      id = R.id.education_swipe_meet;
      ConstraintLayout educationSwipeMeet = ViewBindings.findChildViewById(rootView, id);
      if (educationSwipeMeet == null) {
        break missingId;
      }

      id = R.id.iv_scroll;
      ImageView ivScroll = ViewBindings.findChildViewById(rootView, id);
      if (ivScroll == null) {
        break missingId;
      }

      id = R.id.iv_swipe;
      ImageView ivSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipe == null) {
        break missingId;
      }

      id = R.id.iv_touch_left;
      ImageView ivTouchLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchLeft == null) {
        break missingId;
      }

      id = R.id.iv_touch_right;
      ImageView ivTouchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchRight == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ImageView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_scroll;
      TextView tvScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvScroll == null) {
        break missingId;
      }

      id = R.id.tv_swipe;
      TextView tvSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipe == null) {
        break missingId;
      }

      id = R.id.tv_touch_left;
      TextView tvTouchLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchLeft == null) {
        break missingId;
      }

      id = R.id.tv_touch_right;
      TextView tvTouchRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchRight == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step has no id and cannot break; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout viewRoot = (LinearLayout) rootView;

      id = R.id.white_line;
      View whiteLine = ViewBindings.findChildViewById(rootView, id);
      if (whiteLine == null) {
        break missingId;
      }

      id = R.id.white_line1;
      View whiteLine1 = ViewBindings.findChildViewById(rootView, id);
      if (whiteLine1 == null) {
        break missingId;
      }

      id = R.id.white_line2;
      View whiteLine2 = ViewBindings.findChildViewById(rootView, id);
      if (whiteLine2 == null) {
        break missingId;
      }

      return new SwipeEducationFragmentBinding((LinearLayout) rootView, actionbar, btnGotIt,
          educationImages, educationScroll, educationSwipe, educationSwipeMeet, ivScroll, ivSwipe,
          ivTouchLeft, ivTouchRight, tvDesc, tvScroll, tvSwipe, tvTouchLeft, tvTouchRight, viewRoot,
          whiteLine, whiteLine1, whiteLine2);
    }
    // Example: if actionbar is found but btn_got_it is not, id still holds R.id.btn_got_it, and
    // getResourceName turns it into a name of the form package:id/btn_got_it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, consistent with the non-null contract on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
