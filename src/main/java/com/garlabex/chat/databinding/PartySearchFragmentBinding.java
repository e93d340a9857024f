/*
 * Binds party_search_fragment: an EditText, an ImageView, a RelativeLayout, two TextViews and an
 * included layout wrapped as an ItemPartyDiscoverBinding. inflate produces the view and always
 * passes it to bind. bind checks six child ids in a fixed order and stops at the first absent one,
 * throwing with its resource name. The root is exposed twice, through getRoot and as the public
 * field chat.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class PartySearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind gets it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout chat;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RelativeLayout layoutSearchBar;

  /**
   * Holds a binding for the included layout rather than a plain view, so its children are reached
   * through this object.
   */
  @NonNull
  public final ItemPartyDiscoverBinding resultLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNotFount;

  private PartySearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chat,
      @NonNull EditText etSearchBar, @NonNull ImageView ivX,
      @NonNull RelativeLayout layoutSearchBar, @NonNull ItemPartyDiscoverBinding resultLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvNotFount) {
    this.rootView = rootView;
    this.chat = chat;
    this.etSearchBar = etSearchBar;
    this.ivX = ivX;
    this.layoutSearchBar = layoutSearchBar;
    this.resultLayout = resultLayout;
    this.tvCancel = tvCancel;
    this.tvNotFount = tvNotFount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartySearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself rather than parent, which bind needs for its cast;
    // parent only supplies layout params unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.party_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartySearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because the child search covers only views beneath
      // the root, so the root's own id would not be found there. A root that is not a LinearLayout
      // throws ClassCastException here, before any child is checked.
      LinearLayout chat = (LinearLayout) rootView;

      id = R.id.et_search_bar;
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      RelativeLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.result_layout;
      View resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }
      // Delegates to ItemPartyDiscoverBinding.bind on the found view. This runs before tv_cancel
      // and tv_not_fount are looked up, so anything it throws surfaces first.
      ItemPartyDiscoverBinding binding_resultLayout = ItemPartyDiscoverBinding.bind(resultLayout);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_not_fount;
      TextView tvNotFount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFount == null) {
        break missingId;
      }

      return new PartySearchFragmentBinding((LinearLayout) rootView, chat, etSearchBar, ivX,
          layoutSearchBar, binding_resultLayout, tvCancel, tvNotFount);
    }
    // Example: if layout_search_bar is absent, the first two lookups succeed, id is left at
    // R.id.layout_search_bar, result_layout and the later ids are never searched, and the message
    // names layout_search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
