/*
 * Binds the item_poll_option layout, a RelativeLayout root with two text views and two plain
 * views, into one object with final references. The inflate methods inflate the layout and pass it
 * to bind. bind looks up each child by ID and either returns a complete binding or throws naming
 * the first ID it could not find, so a returned binding never holds a null child.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemPollOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvOptionPercent;

  @NonNull
  public final TextView tvOptionTitle;

  /**
   * Typed as plain View, so callers can only use View methods such as sizing or background without
   * a cast.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final View vSelectPercent;

  private ItemPollOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvOptionPercent, @NonNull TextView tvOptionTitle, @NonNull View vBackground,
      @NonNull View vSelectPercent) {
    this.rootView = rootView;
    this.tvOptionPercent = tvOptionPercent;
    this.tvOptionTitle = tvOptionTitle;
    this.vBackground = vBackground;
    this.vSelectPercent = vSelectPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollOptionBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in a fixed order; the first failed lookup breaks out of this block with
    // id still set to that child's ID. Example: if tv_option_title is absent, id equals
    // R.id.tv_option_title at the break, and the later children are never searched.
    missingId: {
      id = R.id.tv_option_percent;
      TextView tvOptionPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionPercent == null) {
        break missingId;
      }

      id = R.id.tv_option_title;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_select_percent;
      View vSelectPercent = ViewBindings.findChildViewById(rootView, id);
      if (vSelectPercent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to RelativeLayout here and
      // throws ClassCastException for another type.
      return new ItemPollOptionBinding((RelativeLayout) rootView, tvOptionPercent, tvOptionTitle,
          vBackground, vSelectPercent);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its resource name so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
