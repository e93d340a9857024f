/*
 * Binds the punishment_fragment layout, rooted in a ConstraintLayout, to six typed children: five
 * TextViews and one ImageView. Both inflate overloads build the tree and delegate to bind. bind
 * looks up each id in turn and constructs the binding only when all six are present, otherwise
 * throwing with the first missing id. The fields and getRoot refer to the same tree.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class PunishmentFragmentBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout, so the layout's root must be that class for
   * bind's cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnIAgree;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTimer;

  private PunishmentFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContact,
      @NonNull TextView btnIAgree, @NonNull ImageView icLogo, @NonNull TextView tvContact,
      @NonNull TextView tvDesc, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnIAgree = btnIAgree;
    this.icLogo = icLogo;
    this.tvContact = tvContact;
    this.tvDesc = tvDesc;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunishmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunishmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent, if present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.punishment_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the root is added before bind, so a bind
      // failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunishmentFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checks run top to bottom: with btn_i_agree and tv_timer both missing, the exception names
      // btn_i_agree.
      id = R.id.btn_contact;
      // A view of another class under this id throws ClassCastException here instead of being
      // reported as missing.
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_i_agree;
      TextView btnIAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnIAgree == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView itself must be a ConstraintLayout.
      return new PunishmentFragmentBinding((ConstraintLayout) rootView, btnContact, btnIAgree,
          icLogo, tvContact, tvDesc, tvTimer);
    }
    // Turns the numeric id into its full resource name, such as com.garlabex.chat:id/tv_timer, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
