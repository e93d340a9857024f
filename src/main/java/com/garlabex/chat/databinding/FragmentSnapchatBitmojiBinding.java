/*
 * Wraps the fragment_snapchat_bitmoji layout, whose root is a RelativeLayout, in a holder object.
 * Both inflate overloads load the layout without attaching it and pass the root to bind. bind
 * checks for null and casts, and the holder then exposes that one root view under two fields.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class FragmentSnapchatBitmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout background;

  private FragmentSnapchatBitmojiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnapchatBitmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnapchatBitmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_snapchat_bitmoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnapchatBitmojiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException.
    RelativeLayout background = (RelativeLayout) rootView;

    return new FragmentSnapchatBitmojiBinding((RelativeLayout) rootView, background);
  }
}
