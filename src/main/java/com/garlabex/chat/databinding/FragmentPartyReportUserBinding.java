/*
 * Binds the fragment_party_report_user layout, whose root must be a DisplayCutoutRelativeLayout,
 * to an object holding that root plus two required children, an ImageView and a RecyclerView.
 * inflate creates the root and hands it to bind, which checks iv_x before recycleview and throws
 * naming the first one missing.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class FragmentPartyReportUserBinding implements ViewBinding {
  @NonNull
  private final DisplayCutoutRelativeLayout rootView;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RecyclerView recycleview;

  private FragmentPartyReportUserBinding(@NonNull DisplayCutoutRelativeLayout rootView,
      @NonNull ImageView ivX, @NonNull RecyclerView recycleview) {
    this.rootView = rootView;
    this.ivX = ivX;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public DisplayCutoutRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout parameters.
    View root = inflater.inflate(R.layout.fragment_party_report_user, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyReportUserBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named after the block.
    int id;
    // Breaking out leaves id on the lookup that failed, and the code after the block turns it into
    // the error message.
    missingId: {
      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root of the wrong class surfaces as
      // ClassCastException once both children were found.
      return new FragmentPartyReportUserBinding((DisplayCutoutRelativeLayout) rootView, ivX,
          recycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
