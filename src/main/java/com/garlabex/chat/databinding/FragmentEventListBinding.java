/*
 * Binds the event-list layout. It inflates R.layout.fragment_event_list or wraps an existing tree,
 * finds five child views by id, and keeps them with the LinearLayout root. Both inflate methods
 * hand the new root to bind, which alone calls the private constructor, so an instance exists only
 * when all five views were found.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.common.ui.DrawableCenterButton;

public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableCenterButton btnNewEvent;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final TextView emptyText;

  /**
   * Stored as found, with no adapter attached here.
   */
  @NonNull
  public final RecyclerView recycleview;

  /**
   * Stored as found; its refresh listener and refreshing state are left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentEventListBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableCenterButton btnNewEvent, @NonNull CommonActionBar commonActionbar,
      @NonNull TextView emptyText, @NonNull RecyclerView recycleview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnNewEvent = btnNewEvent;
    this.commonActionbar = commonActionbar;
    this.emptyText = emptyText;
    this.recycleview = recycleview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_new_event;
      DrawableCenterButton btnNewEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnNewEvent == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element of the bound tree is not a LinearLayout.
      return new FragmentEventListBinding((LinearLayout) rootView, btnNewEvent, commonActionbar,
          emptyText, recycleview, swipeRefreshLayout);
    }
    // Turns the numeric id into its resource name for the message. Resources.getResourceName
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
