/*
 * Wraps the inflated playback-control layout and keeps typed references to its duration and
 * position labels, its play and pause buttons, and its progress placeholder. Both inflate
 * overloads end in bind. bind looks up every child id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The child ids come from the ExoPlayer
 * library's R class rather than the app's own, so the layout must declare its views with those
 * library ids.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class VideoExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Kept as a plain View, so any widget class with this id is accepted. The other fields are
   * assigned from the generic lookup, so a view of the wrong class there throws
   * ClassCastException.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  private VideoExoPlaybackControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built for it. Attaching
    // happens separately below, so bind always receives the inflated root rather than the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.video_exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the code
    // after the block reports exactly the first missing view. For example, if exo_play is absent,
    // the duration and pause lookups succeed and the message names exo_play.
    missingId: {
      id = com.google.android.exoplayer2.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      return new VideoExoPlaybackControlViewBinding((RelativeLayout) rootView, exoDuration,
          exoPause, exoPlay, exoPosition, exoProgressPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
