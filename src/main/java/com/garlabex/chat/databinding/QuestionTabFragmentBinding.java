/*
 * Exposes the question_tab_fragment layout as a LinearLayout root plus thirteen public final view
 * fields, among them a DisplayCutoutRelativeLayout, a HorizontalScrollView, a ConstraintLayout and
 * four TextViews. inflate creates the view tree and hands it to bind. bind resolves the children
 * in a fixed order and stops at the first one missing. The binding only holds these references; it
 * has no other state and needs no call order beyond creating it through inflate or bind.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class QuestionTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * chat is the root view itself, not a child, so this field and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout chat;

  @NonNull
  public final HorizontalScrollView hsvIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutBar;

  @NonNull
  public final DisplayCutoutRelativeLayout navTop;

  @NonNull
  public final FrameLayout questionsContent;

  @NonNull
  public final ConstraintLayout ryIndicator;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvPoll;

  @NonNull
  public final TextView tvPost;

  /**
   * Typed as ImageView despite its tv prefix, so only ImageView methods are reachable without a
   * cast.
   */
  @NonNull
  public final ImageView tvSpecial;

  /**
   * Declared as a plain View, so the layout's under_line element can be any View subclass.
   */
  @NonNull
  public final View underLine;

  private QuestionTabFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chat,
      @NonNull HorizontalScrollView hsvIndicator, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutBar, @NonNull DisplayCutoutRelativeLayout navTop,
      @NonNull FrameLayout questionsContent, @NonNull ConstraintLayout ryIndicator,
      @NonNull TextView tvCompare, @NonNull TextView tvGame, @NonNull TextView tvPoll,
      @NonNull TextView tvPost, @NonNull ImageView tvSpecial, @NonNull View underLine) {
    this.rootView = rootView;
    this.chat = chat;
    this.hsvIndicator = hsvIndicator;
    this.ivBack = ivBack;
    this.layoutBar = layoutBar;
    this.navTop = navTop;
    this.questionsContent = questionsContent;
    this.ryIndicator = ryIndicator;
    this.tvCompare = tvCompare;
    this.tvGame = tvGame;
    this.tvPoll = tvPoll;
    this.tvPost = tvPost;
    this.tvSpecial = tvSpecial;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into layout params,
    // so the caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the LinearLayout root rather than the
    // parent. Attaching happens by hand below, which calls addView on parent and therefore needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.question_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionTabFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException and never reaches the missing-id message.
      LinearLayout chat = (LinearLayout) rootView;

      // Lookups run in this order through under_line, and a break ends the block at the first
      // null. If both tv_game and tv_post are absent, the error names tv_game.
      id = R.id.hsv_indicator;
      HorizontalScrollView hsvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hsvIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      RelativeLayout layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.nav_top;
      DisplayCutoutRelativeLayout navTop = ViewBindings.findChildViewById(rootView, id);
      if (navTop == null) {
        break missingId;
      }

      id = R.id.questions_content;
      FrameLayout questionsContent = ViewBindings.findChildViewById(rootView, id);
      if (questionsContent == null) {
        break missingId;
      }

      id = R.id.ry_indicator;
      ConstraintLayout ryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ryIndicator == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tv_game;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_poll;
      TextView tvPoll = ViewBindings.findChildViewById(rootView, id);
      if (tvPoll == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_special;
      ImageView tvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecial == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      return new QuestionTabFragmentBinding((LinearLayout) rootView, chat, hsvIndicator, ivBack,
          layoutBar, navTop, questionsContent, ryIndicator, tvCompare, tvGame, tvPoll, tvPost,
          tvSpecial, underLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // NullPointerException is not caught here and reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
