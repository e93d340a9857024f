/*
 * Binds search_poll_image_fragment, a LinearLayout root holding a RecyclerView, an EditText, a
 * DisplayCutoutRelativeLayout and two TextViews. inflate creates the view tree and hands it to
 * bind. bind takes the root as chat, then resolves the five children in a fixed order. It builds
 * the binding only if every one is present and throws with the first absent id otherwise.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class SearchPollImageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, not a child, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout chat;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final DisplayCutoutRelativeLayout searchLayout;

  @NonNull
  public final TextView tvCancel;

  /**
   * Required like the other children, so a layout without tv_empty makes bind throw.
   */
  @NonNull
  public final TextView tvEmpty;

  private SearchPollImageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chat, @NonNull RecyclerView recycleview, @NonNull EditText searchBar,
      @NonNull DisplayCutoutRelativeLayout searchLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.chat = chat;
    this.recycleview = recycleview;
    this.searchBar = searchBar;
    this.searchLayout = searchLayout;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPollImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPollImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root. A true attachToParent calls
    // addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.search_poll_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPollImageFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type throws ClassCastException rather than
      // the missing-id error.
      LinearLayout chat = (LinearLayout) rootView;

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_layout;
      DisplayCutoutRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Shares the tv_cancel id with search_fragment, but the lookup covers only views under this
      // rootView.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new SearchPollImageFragmentBinding((LinearLayout) rootView, chat, recycleview,
          searchBar, searchLayout, tvCancel, tvEmpty);
    }
    // Reached only through a break, with id still holding the lookup that returned null. For
    // example, if only tv_empty is missing, the message names tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
