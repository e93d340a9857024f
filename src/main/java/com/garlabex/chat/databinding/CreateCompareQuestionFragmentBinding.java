/*
 * Gives typed access to the compare-question screen layout through a ConstraintLayout root and
 * twenty-four child view references. inflate builds the view tree, optionally adds it to a parent,
 * and passes it to bind. bind takes background directly from the root and looks up the other
 * twenty-three children one at a time in a fixed order, stopping at the first missing one. An
 * instance exists only when every lookup succeeded, so callers can use each field without null
 * checks. A missing view throws a NullPointerException whose message carries that view's resource
 * name.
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
import com.garlabex.chat.util.fresco.zoom.ZoomableDraweeView;
import com.garlabex.common.ui.CornerFrameView;
import com.garlabex.common.ui.DrawableCenterButton;

public final class CreateCompareQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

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
  public final CornerFrameView cornerFrame;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final ImageView iconCameraLeft;

  @NonNull
  public final ImageView iconCameraRight;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ConstraintLayout layoutBtns;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ZoomableDraweeView leftPhoto;

  @NonNull
  public final ConstraintLayout leftPhotoTest;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout pollContentLayout;

  @NonNull
  public final ZoomableDraweeView rightPhoto;

  @NonNull
  public final TextView tapToEdit;

  @NonNull
  public final TextView tvLoading;

  private CreateCompareQuestionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull ConstraintLayout background, @NonNull ImageView btnPhotoSelect,
      @NonNull DrawableCenterButton btnShare, @NonNull SimpleDraweeView btnToggleBitmoji,
      @NonNull ImageView btnToggleColor, @NonNull ImageView btnToggleFont,
      @NonNull CornerFrameView cornerFrame, @NonNull EmojiEditText etContent,
      @NonNull ImageView iconCameraLeft, @NonNull ImageView iconCameraRight,
      @NonNull SimpleDraweeView ivHeader, @NonNull SimpleDraweeView ivPhoto,
      @NonNull ConstraintLayout layoutBtns, @NonNull LinearLayout layoutContent,
      @NonNull ZoomableDraweeView leftPhoto, @NonNull ConstraintLayout leftPhotoTest,
      @NonNull RelativeLayout loadingLayout, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout pollContentLayout, @NonNull ZoomableDraweeView rightPhoto,
      @NonNull TextView tapToEdit, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.background = background;
    this.btnPhotoSelect = btnPhotoSelect;
    this.btnShare = btnShare;
    this.btnToggleBitmoji = btnToggleBitmoji;
    this.btnToggleColor = btnToggleColor;
    this.btnToggleFont = btnToggleFont;
    this.cornerFrame = cornerFrame;
    this.etContent = etContent;
    this.iconCameraLeft = iconCameraLeft;
    this.iconCameraRight = iconCameraRight;
    this.ivHeader = ivHeader;
    this.ivPhoto = ivPhoto;
    this.layoutBtns = layoutBtns;
    this.layoutContent = layoutContent;
    this.leftPhoto = leftPhoto;
    this.leftPhotoTest = leftPhotoTest;
    this.loadingLayout = loadingLayout;
    this.playerView = playerView;
    this.pollContentLayout = pollContentLayout;
    this.rightPhoto = rightPhoto;
    this.tapToEdit = tapToEdit;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCompareQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's layout attributes get no params from a container until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCompareQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView below does it instead, and
    // with attachToParent true a null parent would fail there.
    View root = inflater.inflate(R.layout.create_compare_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCompareQuestionFragmentBinding bind(@NonNull View rootView) {
    // When a required view is not found, id holds the id that was looked up last.
    int id;
    // Lookups run in the order below; a layout lacking several ids reports the earliest, so with
    // both arrow_left and tv_loading absent the message names arrow_left.
    missingId: {
      id = R.id.arrow_left;
      // findChildViewById is generic, so a view with this id but of another class fails at this
      // assignment with ClassCastException rather than giving null.
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // The child search does not match rootView itself, so the root is taken by cast; this step
      // cannot fail and leaves id unchanged, so it never appears in the missing-view message.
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

      id = R.id.corner_frame;
      CornerFrameView cornerFrame = ViewBindings.findChildViewById(rootView, id);
      if (cornerFrame == null) {
        break missingId;
      }

      id = R.id.et_content;
      EmojiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.icon_camera_left;
      ImageView iconCameraLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconCameraLeft == null) {
        break missingId;
      }

      id = R.id.icon_camera_right;
      ImageView iconCameraRight = ViewBindings.findChildViewById(rootView, id);
      if (iconCameraRight == null) {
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
      // This and the other container lookups use the same check as plain views; a container that
      // is present but empty still passes.
      ConstraintLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.left_photo;
      ZoomableDraweeView leftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (leftPhoto == null) {
        break missingId;
      }

      id = R.id.left_photo_test;
      ConstraintLayout leftPhotoTest = ViewBindings.findChildViewById(rootView, id);
      if (leftPhotoTest == null) {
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

      id = R.id.poll_content_layout;
      ConstraintLayout pollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollContentLayout == null) {
        break missingId;
      }

      id = R.id.right_photo;
      ZoomableDraweeView rightPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rightPhoto == null) {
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

      // The root is passed twice, as rootView and as background, so both fields refer to one
      // object.
      return new CreateCompareQuestionFragmentBinding((ConstraintLayout) rootView, arrowLeft,
          arrowRight, background, btnPhotoSelect, btnShare, btnToggleBitmoji, btnToggleColor,
          btnToggleFont, cornerFrame, etContent, iconCameraLeft, iconCameraRight, ivHeader, ivPhoto,
          layoutBtns, layoutContent, leftPhoto, leftPhotoTest, loadingLayout, playerView,
          pollContentLayout, rightPhoto, tapToEdit, tvLoading);
    }
    // id holds the id of the lookup that failed, turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat and names only the first missing view, even when others are
    // absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
