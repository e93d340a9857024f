/*
 * Binds the party-edit fragment layout, whose root is itself a ScrollView. It holds the action
 * bar, the room-name EditText, the types RecyclerView and two TextViews. Both inflate overloads
 * inflate R.layout.fragment_party_edit detached and call bind. bind looks up five children by id
 * and reuses the root as the scrollView field.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentPartyEditBinding implements ViewBinding {
  /**
   * Holds the same object as scrollView, because bind casts the one root view for both fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonActionBar actionbar;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final RecyclerView rvTypes;

  /**
   * Never searched for by id. bind fills it with the root, so this layout needs no scroll_view id,
   * and a missing-view error never names it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomType;

  private FragmentPartyEditBinding(@NonNull ScrollView rootView, @NonNull CommonActionBar actionbar,
      @NonNull EditText etRoomName, @NonNull RecyclerView rvTypes, @NonNull ScrollView scrollView,
      @NonNull TextView tvName, @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.etRoomName = etRoomName;
    this.rvTypes = rvTypes;
    this.scrollView = scrollView;
    this.tvName = tvName;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view manually keeps the inflated view the ScrollView root that bind casts. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_party_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyEditBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.actionbar;
      CommonActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.rv_types;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      // This cast runs before tv_name and tv_room_type are looked up. A root that is not a
      // ScrollView throws ClassCastException even when those later views are also missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      return new FragmentPartyEditBinding((ScrollView) rootView, actionbar, etRoomName, rvTypes,
          scrollView, tvName, tvRoomType);
    }
    // Reached only by a break, so id names the first of actionbar, et_room_name, rv_types, tv_name
    // and tv_room_type that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
