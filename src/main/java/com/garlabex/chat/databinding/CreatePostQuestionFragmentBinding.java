/*
 * Gives typed access to the views of the create_post_question_fragment layout. The inflate
 * overloads inflate that layout and pass the root to bind, which finds each required child by id
 * in a fixed order. bind then passes them to the private constructor, and it can also wrap a root
 * inflated elsewhere. The root ConstraintLayout is exposed both through getRoot and as the
 * background field. Any missing child stops bind with a NullPointerException naming the first
 * absent id, and no binding is returned.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class CreatePostQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  /**
   * Holds the root itself rather than a child found by id, so it is the same object getRoot
   * returns.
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
  public final RelativeLayout loadingLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tapToEdit;

  @NonNull
  public final ImageView thanksgivingSticker;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private; only bind calls it, after every lookup has returned non-null. Arguments are
   * positional, and neighbours such as btnToggleColor and btnToggleFont share a type, so the order
   * here and in bind's call must stay in step.
   */
  private CreatePostQuestionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull ConstraintLayout background, @NonNull ImageView btnPhotoSelect,
      @NonNull DrawableCenterButton btnShare, @NonNull SimpleDraweeView btnToggleBitmoji,
      @NonNull ImageView btnToggleColor, @NonNull ImageView btnToggleFont,
      @NonNull EmojiEditText etContent, @NonNull SimpleDraweeView ivHeader,
      @NonNull SimpleDraweeView ivPhoto, @NonNull ConstraintLayout layoutBtns,
      @NonNull RelativeLayout loadingLayout, @NonNull PlayerView playerView,
      @NonNull TextView tapToEdit, @NonNull ImageView thanksgivingSticker,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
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
    this.loadingLayout = loadingLayout;
    this.playerView = playerView;
    this.tapToEdit = tapToEdit;
    this.thanksgivingSticker = thanksgivingSticker;
    this.tvLoading = tvLoading;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument and that background also
   * refers to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static CreatePostQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root instead of the parent. A
    // non-null parent still supplies fitting layout params.
    View root = inflater.inflate(R.layout.create_post_question_fragment, parent, false);
    // Attaching is done here by hand, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a child is missing the exception is thrown with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static CreatePostQuestionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and the first null wins: with arrow_right and tv_loading both
      // missing, the message names arrow_right.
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

      // Needs no id lookup because it is the root. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, before btn_photo_select is checked.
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

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tap_to_edit;
      TextView tapToEdit = ViewBindings.findChildViewById(rootView, id);
      if (tapToEdit == null) {
        break missingId;
      }

      id = R.id.thanksgiving_sticker;
      ImageView thanksgivingSticker = ViewBindings.findChildViewById(rootView, id);
      if (thanksgivingSticker == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new CreatePostQuestionFragmentBinding((ConstraintLayout) rootView, arrowLeft,
          arrowRight, background, btnPhotoSelect, btnShare, btnToggleBitmoji, btnToggleColor,
          btnToggleFont, etContent, ivHeader, ivPhoto, layoutBtns, loadingLayout, playerView,
          tapToEdit, thanksgivingSticker, tvLoading);
    }
    // getResourceName converts the id left by the failing lookup into a name of the form
    // package:id/entry, such as one ending in id/thanksgiving_sticker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
