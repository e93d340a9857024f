/*
 * Binds search_fragment, a LinearLayout root with an EditText, an ImageView, a RelativeLayout, a
 * RecyclerView and a TextView beneath it. inflate builds the tree and calls bind. bind reads the
 * root as chat and looks up the five children in order. It returns a binding when all are found
 * and throws naming the first missing id otherwise.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root LinearLayout itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout chat;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RelativeLayout layoutSearchBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvCancel;

  private SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chat,
      @NonNull EditText etSearchBar, @NonNull ImageView ivX,
      @NonNull RelativeLayout layoutSearchBar, @NonNull RecyclerView list,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.chat = chat;
    this.etSearchBar = etSearchBar;
    this.ivX = ivX;
    this.layoutSearchBar = layoutSearchBar;
    this.list = list;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent true adds the root to parent by hand, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Casting the root first means a non-LinearLayout root throws ClassCastException before any
      // child lookup.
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

      // R.id.list is also used by question_list_fragment, but the search only covers views under
      // this rootView, so only this layout's list can match.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new SearchFragmentBinding((LinearLayout) rootView, chat, etSearchBar, ivX,
          layoutSearchBar, list, tvCancel);
    }
    // Example: if et_search_bar through list resolve but tv_cancel does not, id holds
    // R.id.tv_cancel and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
