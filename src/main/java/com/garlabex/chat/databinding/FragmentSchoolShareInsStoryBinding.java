/*
 * Binds the fragment_school_share_ins_story layout: inflate builds the tree, and bind pulls three
 * required descendants by ID into an immutable holder next to the root. This works the same way as
 * the post variant but uses its own layout resource. The private constructor leaves the static
 * methods as the only entry point, and a missing child ends in a NullPointerException naming that
 * ID.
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

public final class FragmentSchoolShareInsStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID among rootView's descendants, with rootView itself excluded, so despite its name
   * it is not the view returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout shareMain;

  @NonNull
  public final TextView tvSchoolName;

  private FragmentSchoolShareInsStoryBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSchoolShareInsStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolShareInsStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment is done separately so that bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.fragment_school_share_ins_story, parent, false);
    // The caller must pass a non-null parent when asking to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolShareInsStoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips construction. id then still holds the last ID
    // tried, which is the missing one.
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSchoolShareInsStoryBinding((ConstraintLayout) rootView, root, shareMain,
          tvSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
