/*
 * Wraps the root LinearLayout of the item_party_youtube_pos0 layout behind the ViewBinding
 * interface. The layout exposes no child views, so binding only checks the root for null and casts
 * it. Callers either use one of the inflate methods, which end in bind, or call bind on a view
 * they already inflated.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlabex.chat.R;

public final class ItemPartyYoutubePos0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPartyYoutubePos0Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyYoutubePos0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyYoutubePos0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the parent only supplies layout params here;
    // attaching is done by the next step, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_party_youtube_pos0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyYoutubePos0Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new ItemPartyYoutubePos0Binding((LinearLayout) rootView);
  }
}
