/*
 * Binds the fragment_base layout, a LinearLayout root, to two children: commonActionbar, a
 * RelativeLayout found by id, and ivBack. inflate builds the tree and hands the root to bind. bind
 * looks up common_actionbar and then iv_back, throwing on the first absent id.
 */
package com.garlabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.common.R;

@SuppressWarnings("all")
public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RelativeLayout itself is bound. bind checks just that this id exists and has this
   * type; nothing here checks the children beneath it.
   */
  @NonNull
  public final RelativeLayout commonActionbar;

  @NonNull
  public final ImageView ivBack;

  private FragmentBaseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commonActionbar, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    // With attachToParent true the parent must be non-null, since the inflater itself was told not
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_actionbar;
      RelativeLayout commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Checked second, so when both ids are absent the error names common_actionbar.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new FragmentBaseBinding((LinearLayout) rootView, commonActionbar, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
