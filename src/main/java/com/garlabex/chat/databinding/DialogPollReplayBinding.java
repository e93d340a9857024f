/*
 * Holds direct references to the views of the dialog_poll_replay layout, so callers read fields
 * instead of looking views up by id. An instance comes either from inflate, which builds the
 * layout and then calls bind, or from bind on a view tree the caller already has. Both routes end
 * in the private constructor, which only stores what bind found. Because bind checks all six ids
 * before constructing, a returned binding never holds a null field; if any id is absent, bind
 * throws instead.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogPollReplayBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns this same ConstraintLayout rather than
   * a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RelativeLayout layoutReplaySuccess;

  @NonNull
  public final TextView love;

  @NonNull
  public final TextView title;

  private DialogPollReplayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
      @NonNull EditText etCode, @NonNull ImageView ivX,
      @NonNull RelativeLayout layoutReplaySuccess, @NonNull TextView love,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etCode = etCode;
    this.ivX = ivX;
    this.layoutReplaySuccess = layoutReplaySuccess;
    this.love = love;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPollReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPollReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // suited to parent; adding the view by hand afterwards keeps those params. When attachToParent
    // is true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_poll_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPollReplayBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches below rootView, so a matching view may sit at any depth. A view
      // with this id that is not a TextView makes the assignment throw ClassCastException.
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_replay_success;
      RelativeLayout layoutReplaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplaySuccess == null) {
        break missingId;
      }

      id = R.id.love;
      TextView love = ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all six lookups have succeeded.
      return new DialogPollReplayBinding((ConstraintLayout) rootView, btnSend, etCode, ivX,
          layoutReplaySuccess, love, title);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into a name of the form package:id/entry, which ends up in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
