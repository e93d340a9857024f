/*
 * Exposes typed references to the children of a poll result share card: arrow and logo images,
 * emoji text, a header image, a content row and an options row. inflate creates the tree and calls
 * bind on its root, and bind checks six ids in turn, building the holder only if all are found.
 * Here the header is bound as a plain ImageView, so any ImageView subclass in the layout satisfies
 * it.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class LayoutSharePollResultBinding implements ViewBinding {
  /**
   * The bound root; shareLayout points to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareStickerArrow;

  @NonNull
  public final ImageView ivShareStickerLogo;

  @NonNull
  public final EmojiTextView shareEtContent;

  /**
   * Declared as ImageView rather than a drawee view, so code using this binding cannot rely on
   * image-loading methods beyond ImageView's.
   */
  @NonNull
  public final ImageView shareIvHeader;

  /**
   * Comes from casting the root instead of a lookup, so it is the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final LinearLayout shareLayoutContent;

  @NonNull
  public final LinearLayout shareOptionsLayout;

  /**
   * Used only by bind once every lookup has returned a non-null view.
   */
  private LayoutSharePollResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareStickerArrow, @NonNull ImageView ivShareStickerLogo,
      @NonNull EmojiTextView shareEtContent, @NonNull ImageView shareIvHeader,
      @NonNull ConstraintLayout shareLayout, @NonNull LinearLayout shareLayoutContent,
      @NonNull LinearLayout shareOptionsLayout) {
    this.rootView = rootView;
    this.ivShareStickerArrow = ivShareStickerArrow;
    this.ivShareStickerLogo = ivShareStickerLogo;
    this.shareEtContent = shareEtContent;
    this.shareIvHeader = shareIvHeader;
    this.shareLayout = shareLayout;
    this.shareLayoutContent = shareLayoutContent;
    this.shareOptionsLayout = shareOptionsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePollResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing attaches the root and it gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePollResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes layout params; attachToRoot stays false so the
    // inflater returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.layout_share_poll_result, parent, false);
    // Adding to the parent here keeps bind working on the same root whether or not the caller
    // asked to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves six children in a fixed order and leaves the labelled block at the first null. A view
   * of the wrong type under a matching id throws a ClassCastException at assignment.
   */
  @NonNull
  public static LayoutSharePollResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_share_sticker_arrow;
      ImageView ivShareStickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStickerArrow == null) {
        break missingId;
      }

      id = R.id.iv_share_sticker_logo;
      ImageView ivShareStickerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStickerLogo == null) {
        break missingId;
      }

      id = R.id.share_et_content;
      EmojiTextView shareEtContent = ViewBindings.findChildViewById(rootView, id);
      if (shareEtContent == null) {
        break missingId;
      }

      id = R.id.share_iv_header;
      ImageView shareIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareIvHeader == null) {
        break missingId;
      }

      // The child search covers only descendants of the root, so the root is cast directly; if it
      // is not a ConstraintLayout this throws a ClassCastException.
      ConstraintLayout shareLayout = (ConstraintLayout) rootView;

      id = R.id.share_layout_content;
      LinearLayout shareLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (shareLayoutContent == null) {
        break missingId;
      }

      id = R.id.share_options_layout;
      LinearLayout shareOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareOptionsLayout == null) {
        break missingId;
      }

      return new LayoutSharePollResultBinding((ConstraintLayout) rootView, ivShareStickerArrow,
          ivShareStickerLogo, shareEtContent, shareIvHeader, shareLayout, shareLayoutContent,
          shareOptionsLayout);
    }
    // Only reached by a break, so id is the failing lookup; if share_iv_header is absent, the
    // message gives R.id.share_iv_header's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
