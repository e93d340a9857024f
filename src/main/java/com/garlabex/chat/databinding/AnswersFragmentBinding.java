/*
 * Binds the answers_fragment layout: a RelativeLayout root with a CommonActionBar with id
 * common_actionbar and a RecyclerView with id list. inflate creates the view hierarchy and passes
 * its root to bind. bind finds both children in that order and returns a binding holding them, or
 * throws a NullPointerException naming the first missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class AnswersFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * Typed RecyclerView, so callers can attach an adapter and layout manager through this field
   * without a cast.
   */
  @NonNull
  public final RecyclerView list;

  private AnswersFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the root is attached below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.answers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswersFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its id can be reported.
    int id;
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      // Only reached once common_actionbar exists, so a layout lacking both names common_actionbar
      // alone.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException unless the root is a RelativeLayout.
      return new AnswersFragmentBinding((RelativeLayout) rootView, commonActionbar, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
