/*
 * Gives typed access to the dialog_audio_room_creator_rules layout: a LinearLayout root and its
 * required btnGotIt TextView. Both inflate overloads hand the inflated root to bind. bind resolves
 * the one child and otherwise throws NullPointerException with that id's resource name.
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

public final class DialogAudioRoomCreatorRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotIt;

  private DialogAudioRoomCreatorRulesBinding(@NonNull LinearLayout rootView,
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
  public static DialogAudioRoomCreatorRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView
   * below.
   */
  @NonNull
  public static DialogAudioRoomCreatorRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_room_creator_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRoomCreatorRulesBinding bind(@NonNull View rootView) {
    int id = R.id.btn_got_it;
    TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
    if (btnGotIt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new DialogAudioRoomCreatorRulesBinding((LinearLayout) rootView, btnGotIt);
  }
}
