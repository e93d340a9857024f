/*
 * Binds the party invite user layout, rooted at a RelativeLayout, to its RecyclerView and an
 * empty-state text view. The inflate overloads inflate R.layout.fragment_party_invite_user and
 * pass the root to bind. bind looks up both views and returns an instance only when both exist.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentPartyInviteUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView tvEmpty;

  private FragmentPartyInviteUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleview, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.fragment_party_invite_user, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyInviteUserBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves the id of the absent view for the
    // message.
    int id;
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another type throws ClassCastException here.
      return new FragmentPartyInviteUserBinding((RelativeLayout) rootView, recycleview, tvEmpty);
    }
    // Reached only by a break, so it reports recycleview if that is missing, and tv_empty only
    // when recycleview was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
