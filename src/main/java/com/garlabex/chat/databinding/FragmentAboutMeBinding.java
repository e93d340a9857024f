/*
 * Binds the fragment_about_me layout, a LinearLayout root holding an action bar and an EditText,
 * into typed final references. Both inflate overloads build the views and then call bind. bind
 * looks up the two ids in order and either constructs the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentAboutMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etAboutMe;

  /**
   * Private, so only bind creates instances, and it does so only after both lookups have returned
   * non-null views.
   */
  private FragmentAboutMeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etAboutMe) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etAboutMe = etAboutMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Does not attach the root to any parent; the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from it while the
    // layout root, not the parent, is returned.
    View root = inflater.inflate(R.layout.fragment_about_me, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // A break jumps to the error code after the block. For example, if only the action bar is
    // present, id still holds R.id.et_about_me there.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_about_me;
      EditText etAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (etAboutMe == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root found both views but is not a LinearLayout.
      return new FragmentAboutMeBinding((LinearLayout) rootView, commonActionbar, etAboutMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
