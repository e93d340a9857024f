/*
 * Gives typed access to the views of the create_poll_question_fragment layout. Either inflate
 * overload inflates that layout and passes the new root to bind. bind can also be called directly
 * on a root inflated elsewhere. It looks up each required child by id in a fixed order and hands
 * them all to the private constructor. The binding keeps final references, so it describes one
 * view tree and is not refreshed if children are later replaced. A missing child stops bind with a
 * NullPointerException naming the first absent id, and a root that is not a ConstraintLayout fails
 * its cast.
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
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterButton;

public final class CreatePollQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addOption;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind takes it from the root
   * rather than from a child lookup. Changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView btnPhotoSelect;

  @NonNull
  public final DrawableCenterButton btnShare;

  @NonNull
  public final SimpleDraweeView btnToggleBitmoji;

  @NonNull
  public final ImageView btnToggleColor;

  @NonNull
  public final ImageView btnToggleFont;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ConstraintLayout layoutBtns;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout pollContentLayout;

  @NonNull
  public final TextView tapToEdit;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments are positional, and neighbours such as arrowLeft and arrowRight or ivHeader and
   * ivPhoto share a type. A swapped pair would still compile, so the order here and in bind's call
   * must stay in step.
   */
  private CreatePollQuestionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addOption, @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull ConstraintLayout background, @NonNull ImageView btnPhotoSelect,
      @NonNull DrawableCenterButton btnShare, @NonNull SimpleDraweeView btnToggleBitmoji,
      @NonNull ImageView btnToggleColor, @NonNull ImageView btnToggleFont,
      @NonNull EmojiEditText etContent, @NonNull SimpleDraweeView ivHeader,
      @NonNull SimpleDraweeView ivPhoto, @NonNull ConstraintLayout layoutBtns,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout loadingLayout,
      @NonNull LinearLayout optionsLayout, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout pollContentLayout, @NonNull TextView tapToEdit,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.addOption = addOption;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.background = background;
    this.btnPhotoSelect = btnPhotoSelect;
    this.btnShare = btnShare;
    this.btnToggleBitmoji = btnToggleBitmoji;
    this.btnToggleColor = btnToggleColor;
    this.btnToggleFont = btnToggleFont;
    this.etContent = etContent;
    this.ivHeader = ivHeader;
    this.ivPhoto = ivPhoto;
    this.layoutBtns = layoutBtns;
    this.layoutContent = layoutContent;
    this.loadingLayout = loadingLayout;
    this.optionsLayout = optionsLayout;
    this.playerView = playerView;
    this.pollContentLayout = pollContentLayout;
    this.tapToEdit = tapToEdit;
    this.tvLoading = tvLoading;
  }

  /**
   * Returns the object that bind cast from its argument, so callers see the ConstraintLayout type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static CreatePollQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePollQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than the parent. A
    // non-null parent still supplies layout params that fit it.
    View root = inflater.inflate(R.layout.create_poll_question_fragment, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose descendants carry every id looked up
   * below; none of them is optional.
   */
  @NonNull
  public static CreatePollQuestionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. With
      // both add_option and tv_loading absent, bind stops at add_option and tv_loading is never
      // checked.
      id = R.id.add_option;
      TextView addOption = ViewBindings.findChildViewById(rootView, id);
      if (addOption == null) {
        break missingId;
      }

      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // Not looked up by id, because it is the root itself, so this step cannot fail by null. The
      // cast throws ClassCastException if the root is some other view type, before
      // btn_photo_select is checked.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.btn_photo_select;
      ImageView btnPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoSelect == null) {
        break missingId;
      }

      id = R.id.btn_share;
      DrawableCenterButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_toggle_bitmoji;
      SimpleDraweeView btnToggleBitmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleBitmoji == null) {
        break missingId;
      }

      id = R.id.btn_toggle_color;
      ImageView btnToggleColor = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleColor == null) {
        break missingId;
      }

      id = R.id.btn_toggle_font;
      ImageView btnToggleFont = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFont == null) {
        break missingId;
      }

      id = R.id.et_content;
      EmojiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      ConstraintLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.poll_content_layout;
      ConstraintLayout pollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollContentLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_edit;
      TextView tapToEdit = ViewBindings.findChildViewById(rootView, id);
      if (tapToEdit == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument here is null.
      return new CreatePollQuestionFragmentBinding((ConstraintLayout) rootView, addOption, arrowLeft,
          arrowRight, background, btnPhotoSelect, btnShare, btnToggleBitmoji, btnToggleColor,
          btnToggleFont, etContent, ivHeader, ivPhoto, layoutBtns, layoutContent, loadingLayout,
          optionsLayout, playerView, pollContentLayout, tapToEdit, tvLoading);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // name of the form package:id/entry, for example one ending in id/btn_share when btn_share is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
