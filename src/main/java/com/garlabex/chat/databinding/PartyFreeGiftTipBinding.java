/*
 * Binds the party_free_gift_tip layout, whose root must be a LinearLayout holding a TextView with
 * id tv_mention, and exposes both views. Callers can inflate the layout with inflate, which always
 * ends in bind, or hand an already inflated view straight to bind. bind looks up the child and
 * throws rather than return a binding with a missing view.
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

public final class PartyFreeGiftTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMention;

  private PartyFreeGiftTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMention) {
    this.rootView = rootView;
    this.tvMention = tvMention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyFreeGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyFreeGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout itself rather than parent, while
    // parent still supplies layout params. Calling with attachToParent true and a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.party_free_gift_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyFreeGiftTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_mention;
      TextView tvMention = ViewBindings.findChildViewById(rootView, id);
      if (tvMention == null) {
        break missingId;
      }

      return new PartyFreeGiftTipBinding((LinearLayout) rootView, tvMention);
    }
    // Turns the numeric id into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
