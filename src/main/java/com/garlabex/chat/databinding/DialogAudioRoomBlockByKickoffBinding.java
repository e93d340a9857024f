/*
 * Binds the dialog_audio_room_block_by_kickoff layout, a LinearLayout root with a single required
 * btnGotIt TextView. The inflate overloads inflate the layout and call bind. With only one child
 * to check, bind throws directly instead of using a labeled block.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogAudioRoomBlockByKickoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  private DialogAudioRoomBlockByKickoffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGotIt) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRoomBlockByKickoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRoomBlockByKickoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_room_block_by_kickoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRoomBlockByKickoffBinding bind(@NonNull View rootView) {
    // If btn_got_it is absent under rootView, the message ends in "id/btn_got_it", taken from
    // getResourceName.
    int id = R.id.btn_got_it;
    TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
    if (btnGotIt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new DialogAudioRoomBlockByKickoffBinding((LinearLayout) rootView, btnGotIt);
  }
}
