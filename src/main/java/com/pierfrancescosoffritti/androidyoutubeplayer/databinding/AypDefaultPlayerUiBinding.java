/*
 * Binds the default player controls layout to typed fields so that callers get its eighteen child
 * views without looking them up by id themselves. Both inflate overloads lead into the
 * three-argument one, which inflates the layout, attaches it to the parent if asked, and hands the
 * root to bind. bind looks up every required child by id, and only when all are found does it call
 * the private constructor. A failed lookup stops the chain and throws a NullPointerException
 * naming the missing resource.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.common.ui.DrawableCenterTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

/**
 * The type Ayp default player ui binding.
 */
public final class AypDefaultPlayerUiBinding implements ViewBinding {
  /**
   * The root given to bind, cast to FrameLayout, so a layout whose top view has any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Btn end video.
   */
  @NonNull
  public final DrawableCenterTextView btnEndVideo;

  /**
   * The Controls container.
   */
  @NonNull
  public final RelativeLayout controlsContainer;

  /**
   * The Custom action left button.
   */
  @NonNull
  public final ImageView customActionLeftButton;

  /**
   * The Custom action right button.
   */
  @NonNull
  public final ImageView customActionRightButton;

  /**
   * The Drop shadow bottom.
   */
  @NonNull
  public final View dropShadowBottom;

  /**
   * The Drop shadow top.
   */
  @NonNull
  public final View dropShadowTop;

  /**
   * The Extra views container.
   */
  @NonNull
  public final LinearLayout extraViewsContainer;

  /**
   * The Fullscreen button.
   */
  @NonNull
  public final ImageView fullscreenButton;

  /**
   * The Iv volume.
   */
  @NonNull
  public final ImageView ivVolume;

  /**
   * The Iv youtube logo.
   */
  @NonNull
  public final ImageView ivYoutubeLogo;

  /**
   * The Live video indicator.
   */
  @NonNull
  public final TextView liveVideoIndicator;

  /**
   * The Menu button.
   */
  @NonNull
  public final ImageView menuButton;

  /**
   * The Panel.
   */
  @NonNull
  public final View panel;

  /**
   * The Play pause button.
   */
  @NonNull
  public final ImageView playPauseButton;

  /**
   * The Progress.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * The Video title.
   */
  @NonNull
  public final TextView videoTitle;

  /**
   * The Youtube button.
   */
  @NonNull
  public final ImageView youtubeButton;

  /**
   * The Youtube player seekbar.
   */
  @NonNull
  public final YouTubePlayerSeekBar youtubePlayerSeekbar;

  private AypDefaultPlayerUiBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableCenterTextView btnEndVideo, @NonNull RelativeLayout controlsContainer,
      @NonNull ImageView customActionLeftButton, @NonNull ImageView customActionRightButton,
      @NonNull View dropShadowBottom, @NonNull View dropShadowTop,
      @NonNull LinearLayout extraViewsContainer, @NonNull ImageView fullscreenButton,
      @NonNull ImageView ivVolume, @NonNull ImageView ivYoutubeLogo,
      @NonNull TextView liveVideoIndicator, @NonNull ImageView menuButton, @NonNull View panel,
      @NonNull ImageView playPauseButton, @NonNull ProgressBar progress,
      @NonNull TextView videoTitle, @NonNull ImageView youtubeButton,
      @NonNull YouTubePlayerSeekBar youtubePlayerSeekbar) {
    this.rootView = rootView;
    this.btnEndVideo = btnEndVideo;
    this.controlsContainer = controlsContainer;
    this.customActionLeftButton = customActionLeftButton;
    this.customActionRightButton = customActionRightButton;
    this.dropShadowBottom = dropShadowBottom;
    this.dropShadowTop = dropShadowTop;
    this.extraViewsContainer = extraViewsContainer;
    this.fullscreenButton = fullscreenButton;
    this.ivVolume = ivVolume;
    this.ivYoutubeLogo = ivYoutubeLogo;
    this.liveVideoIndicator = liveVideoIndicator;
    this.menuButton = menuButton;
    this.panel = panel;
    this.playPauseButton = playPauseButton;
    this.progress = progress;
    this.videoTitle = videoTitle;
    this.youtubeButton = youtubeButton;
    this.youtubePlayerSeekbar = youtubePlayerSeekbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object bind was given, so callers can add or remove it from a parent
    // directly.
    return rootView;
  }

  /**
   * Inflate ayp default player ui binding.
   *
   * @param inflater the inflater
   *
   * @return the ayp default player ui binding
   */
  @NonNull
  public static AypDefaultPlayerUiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes from the XML are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate ayp default player ui binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   *
   * @return the ayp default player ui binding
   */
  @NonNull
  public static AypDefaultPlayerUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.ayp_default_player_ui, parent, false);
    if (attachToParent) {
      // A caller that passes true must also pass a non-null parent, because this call has no null
      // check and would throw NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the view is attached, so a missing child throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Bind ayp default player ui binding.
   *
   * @param rootView the root view
   *
   * @return the ayp default player ui binding
   */
  @NonNull
  public static AypDefaultPlayerUiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The success path returns from inside the block, so the code after it runs only when
    // a view is missing.
    missingId: {
      // The order of these lookups decides which id is reported: if both btn_end_video and panel
      // are absent, only btn_end_video is named.
      id = R.id.btn_end_video;
      // The lookup searches the children of rootView, not rootView itself. Assigning its generic
      // result inserts a cast, so a view with this id but of another type throws
      // ClassCastException instead of taking the missing-view path.
      DrawableCenterTextView btnEndVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnEndVideo == null) {
        break missingId;
      }

      id = R.id.controls_container;
      RelativeLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.custom_action_left_button;
      ImageView customActionLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (customActionLeftButton == null) {
        break missingId;
      }

      id = R.id.custom_action_right_button;
      ImageView customActionRightButton = ViewBindings.findChildViewById(rootView, id);
      if (customActionRightButton == null) {
        break missingId;
      }

      id = R.id.drop_shadow_bottom;
      View dropShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (dropShadowBottom == null) {
        break missingId;
      }

      id = R.id.drop_shadow_top;
      View dropShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (dropShadowTop == null) {
        break missingId;
      }

      id = R.id.extra_views_container;
      LinearLayout extraViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraViewsContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.iv_youtube_logo;
      ImageView ivYoutubeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeLogo == null) {
        break missingId;
      }

      id = R.id.live_video_indicator;
      TextView liveVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoIndicator == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // Typed as plain View, so any widget type carrying this id is accepted.
      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.youtube_button;
      ImageView youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      // The last check; past it, all eighteen references are known to be non-null.
      id = R.id.youtube_player_seekbar;
      YouTubePlayerSeekBar youtubePlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerSeekbar == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only here, after all lookups pass, so a wrong
      // root type is found only once every child exists.
      return new AypDefaultPlayerUiBinding((FrameLayout) rootView, btnEndVideo, controlsContainer,
          customActionLeftButton, customActionRightButton, dropShadowBottom, dropShadowTop,
          extraViewsContainer, fullscreenButton, ivVolume, ivYoutubeLogo, liveVideoIndicator,
          menuButton, panel, playPauseButton, progress, videoTitle, youtubeButton,
          youtubePlayerSeekbar);
    }
    // Turns the numeric id into its full resource name in the package:id/entry form, for example
    // ending in id/video_title, so the message points at the layout entry instead of an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException, so code that catches it should expect
    // that type, with a message such as Missing required view with ID: followed by the name built
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
