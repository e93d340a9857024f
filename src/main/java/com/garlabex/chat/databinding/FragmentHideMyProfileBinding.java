/*
 * Binds the hide-my-profile layout under a ConstraintLayout root. It inflates
 * R.layout.fragment_hide_my_profile or wraps an existing tree, then finds two TextViews and an
 * action bar by id. Both inflate overloads go through bind, the only caller of the private
 * constructor, so all three fields are set in every instance.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentHideMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, as btnHide is. Any click handling is attached by the caller, not here.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnHide;

  @NonNull
  public final CommonActionBar commonActionbar;

  private FragmentHideMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnHide,
      @NonNull CommonActionBar commonActionbar) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnHide = btnHide;
    this.commonActionbar = commonActionbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHideMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHideMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hide_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHideMyProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      TextView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element of the bound tree is not a ConstraintLayout.
      return new FragmentHideMyProfileBinding((ConstraintLayout) rootView, btnDelete, btnHide,
          commonActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
