/*
 * Binds party_message_popup_window, a LinearLayout root with two required TextViews, tv_copy and
 * tv_mention. inflate creates the layout and passes it to bind, and bind can also wrap a view
 * inflated elsewhere. If either child is absent, binding stops with an exception instead of
 * returning a binding.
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

public final class PartyMessagePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMention;

  private PartyMessagePopupWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopy,
      @NonNull TextView tvMention) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvMention = tvMention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyMessagePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyMessagePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root view rather than parent, while parent still
    // provides layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.party_message_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyMessagePopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, tv_copy then tv_mention. id always holds the id being checked, so if
    // tv_copy is absent the break leaves id at tv_copy and tv_mention is never searched.
    missingId: {
      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_mention;
      TextView tvMention = ViewBindings.findChildViewById(rootView, id);
      if (tvMention == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new PartyMessagePopupWindowBinding((LinearLayout) rootView, tvCopy, tvMention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
