/*
 * Collects the fourteen child views of the dialog_room_bgm layout into final fields. These include
 * play, pause, next and stop ImageViews, a Fresco cover image, two ProgressBars, a RecyclerView,
 * an AppCompatSeekBar and a nested ConstraintLayout. inflate creates the tree and delegates to
 * bind. bind performs fourteen typed lookups in a fixed order and throws on the first id it cannot
 * find. Only when every lookup succeeds does it call the constructor, so every field of a returned
 * binding refers to a live view from that one inflated tree. The binding itself keeps no other
 * state.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class DialogRoomBgmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnStop;

  /**
   * A SimpleDraweeView from Fresco, so the layout's iv_music_cover must be that class or a
   * subclass, not a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView ivMusicCover;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivX;

  /**
   * Itself a ConstraintLayout nested under the root. findChildViewById searches the whole subtree,
   * so views inside it are found the same way as direct children.
   */
  @NonNull
  public final ConstraintLayout layoutBgmPlayer;

  @NonNull
  public final RelativeLayout layoutCover;

  /**
   * Two separate ProgressBars, loadingCategory and loadingMusic, are bound under their own ids;
   * one cannot stand in for the other.
   */
  @NonNull
  public final ProgressBar loadingCategory;

  @NonNull
  public final ProgressBar loadingMusic;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Declared as AppCompatSeekBar, so a plain SeekBar with id seek_bar would fail the assignment
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvMusicName;

  private DialogRoomBgmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnStop, @NonNull SimpleDraweeView ivMusicCover,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivSpeaker,
      @NonNull ImageView ivX, @NonNull ConstraintLayout layoutBgmPlayer,
      @NonNull RelativeLayout layoutCover, @NonNull ProgressBar loadingCategory,
      @NonNull ProgressBar loadingMusic, @NonNull RecyclerView recycleView,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnStop = btnStop;
    this.ivMusicCover = ivMusicCover;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivSpeaker = ivSpeaker;
    this.ivX = ivX;
    this.layoutBgmPlayer = layoutBgmPlayer;
    this.layoutCover = layoutCover;
    this.loadingCategory = loadingCategory;
    this.loadingMusic = loadingMusic;
    this.recycleView = recycleView;
    this.seekBar = seekBar;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomBgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's own root, which is what bind expects. A
    // true attachToParent is then honoured by the addView call, using layout params built from
    // parent.
    View root = inflater.inflate(R.layout.dialog_room_bgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomBgmBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. For example, if btn_next and btn_stop
      // are found but iv_music_cover is not, bind stops after three lookups and reports
      // iv_music_cover.
      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.iv_music_cover;
      SimpleDraweeView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      // Looking up the nested ConstraintLayout does not stop later lookups for views inside it;
      // each id is searched from rootView independently.
      id = R.id.layout_bgm_player;
      ConstraintLayout layoutBgmPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgmPlayer == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      RelativeLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.loading_category;
      ProgressBar loadingCategory = ViewBindings.findChildViewById(rootView, id);
      if (loadingCategory == null) {
        break missingId;
      }

      id = R.id.loading_music;
      ProgressBar loadingMusic = ViewBindings.findChildViewById(rootView, id);
      if (loadingMusic == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // If a view with id seek_bar exists but is not an AppCompatSeekBar, this assignment throws
      // ClassCastException rather than reaching the null check.
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // All fourteen arguments are positional, and six of them are ImageViews. Reordering those
      // would still compile but would bind fields such as ivPlay and ivPause to each other's
      // views.
      return new DialogRoomBgmBinding((ConstraintLayout) rootView, btnNext, btnStop, ivMusicCover,
          ivPause, ivPlay, ivSpeaker, ivX, layoutBgmPlayer, layoutCover, loadingCategory,
          loadingMusic, recycleView, seekBar, tvMusicName);
    }
    // Control arrives here only via a break, with id set to the lookup that returned null.
    // getResourceName converts it to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
