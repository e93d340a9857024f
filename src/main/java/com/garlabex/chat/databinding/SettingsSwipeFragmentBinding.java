/*
 * Binds R.layout.settings_swipe_fragment, a LinearLayout root holding a CommonActionBar and two
 * Switch widgets. Both inflate overloads funnel into bind, which finds the three children by id in
 * order and throws a NullPointerException naming the first one that is missing. A returned binding
 * therefore has all three fields set.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class SettingsSwipeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final Switch switchPosts;

  @NonNull
  public final Switch switchSwipe;

  private SettingsSwipeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull Switch switchPosts,
      @NonNull Switch switchSwipe) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.switchPosts = switchPosts;
    this.switchSwipe = switchSwipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwipeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwipeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it; attaching is a separate
    // step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_swipe_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwipeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so the failure path reports the missing view. Example: if
    // switch_posts is absent, common_actionbar is found, the break leaves id at R.id.switch_posts,
    // and switch_swipe is never looked up.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.switch_posts;
      Switch switchPosts = ViewBindings.findChildViewById(rootView, id);
      if (switchPosts == null) {
        break missingId;
      }

      id = R.id.switch_swipe;
      Switch switchSwipe = ViewBindings.findChildViewById(rootView, id);
      if (switchSwipe == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // LinearLayout.
      return new SettingsSwipeFragmentBinding((LinearLayout) rootView, commonActionbar, switchPosts,
          switchSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
