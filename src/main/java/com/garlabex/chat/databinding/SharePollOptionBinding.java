/*
 * Binds R.layout.share_poll_option, whose root is a single TextView with no children looked up, so
 * the binding only holds and returns that root.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class SharePollOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SharePollOptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePollOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent is a separate step after inflation and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.share_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePollOptionBinding bind(@NonNull View rootView) {
    // With no child ids to search, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a TextView.
    return new SharePollOptionBinding((TextView) rootView);
  }
}
