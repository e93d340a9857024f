/*
 * Binds the item_party_no_more layout, whose root is a LinearLayout holding one required text
 * view, tv_empty_tip. inflate builds the tree and calls bind, which throws NullPointerException
 * with that id's resource name when the view is absent.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemPartyNoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyTip;

  private ItemPartyNoMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params; the view joins parent solely
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_party_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyNoMoreBinding bind(@NonNull View rootView) {
    int id = R.id.tv_empty_tip;
    TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs a LinearLayout root; a root of any other class throws ClassCastException
    // here.
    return new ItemPartyNoMoreBinding((LinearLayout) rootView, tvEmptyTip);
  }
}
