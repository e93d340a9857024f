/*
 * Wraps the dialog_audio_room_boost_rules layout as a LinearLayout root with one required btnGotIt
 * TextView. The layout is inflated through the inflate overloads, or an existing root is passed to
 * bind. bind checks that single child and throws NullPointerException naming btn_got_it when it is
 * absent.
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

public final class DialogAudioRoomBoostRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  private DialogAudioRoomBoostRulesBinding(@NonNull LinearLayout rootView,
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
  public static DialogAudioRoomBoostRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRoomBoostRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is returned and passed to bind.
    // Passing parent still yields LayoutParams that fit it.
    View root = inflater.inflate(R.layout.dialog_audio_room_boost_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRoomBoostRulesBinding bind(@NonNull View rootView) {
    int id = R.id.btn_got_it;
    TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
    if (btnGotIt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after btn_got_it was found. The cast needs a LinearLayout root.
    return new DialogAudioRoomBoostRulesBinding((LinearLayout) rootView, btnGotIt);
  }
}
