/*
 * Binds the fragment_school_share_ins_post layout: inflate creates the tree, and bind fetches
 * three required descendants by ID and wraps them with the root in an immutable holder. Instances
 * come only from these static methods. If a child is missing, a NullPointerException names the
 * first absent ID.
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

public final class FragmentSchoolShareInsPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant whose ID is root. ViewBindings.findChildViewById searches below rootView and
   * skips rootView itself, so this is a different view from the one getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout shareMain;

  @NonNull
  public final TextView tvSchoolName;

  private FragmentSchoolShareInsPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout shareMain,
      @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.root = root;
    this.shareMain = shareMain;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolShareInsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolShareInsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. Attaching is done by
    // hand so bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_school_share_ins_post, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolShareInsPostBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first missing view, checked in
    // the order root, share_main, tv_school_name.
    missingId: {
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.share_main;
      ConstraintLayout shareMain = ViewBindings.findChildViewById(rootView, id);
      if (shareMain == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentSchoolShareInsPostBinding((ConstraintLayout) rootView, root, shareMain,
          tvSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
