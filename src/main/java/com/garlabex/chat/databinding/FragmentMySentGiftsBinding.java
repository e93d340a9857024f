/*
 * Inflates or wraps the sent-gifts fragment layout and keeps typed references to its join-room
 * button, empty-state layout, progress bar and RecyclerView. bind does the work for both inflate
 * overloads. It checks the four children in a fixed order and returns a binding only when all of
 * them are present, otherwise it throws naming the absent id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentMySentGiftsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind takes it from the given view by a cast to RelativeLayout rather than
   * by an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnJoinRoom;

  @NonNull
  public final RelativeLayout layoutEmptyStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleview;

  private FragmentMySentGiftsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnJoinRoom, @NonNull RelativeLayout layoutEmptyStatus,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleview) {
    this.rootView = rootView;
    this.btnJoinRoom = btnJoinRoom;
    this.layoutEmptyStatus = layoutEmptyStatus;
    this.progressBar = progressBar;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySentGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySentGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_sent_gifts, parent, false);
    // Attaching happens here, not in the inflater, because inflating with attachToRoot true would
    // return the parent instead of the layout root. A true flag with a null parent has no
    // container to add to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySentGiftsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    missingId: {
      // If btn_join_room and recycleview are both absent, only btn_join_room is reported, because
      // the block is left at the first null.
      id = R.id.btn_join_room;
      TextView btnJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinRoom == null) {
        break missingId;
      }

      id = R.id.layout_empty_status;
      RelativeLayout layoutEmptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even after all four
      // lookups succeeded.
      return new FragmentMySentGiftsBinding((RelativeLayout) rootView, btnJoinRoom,
          layoutEmptyStatus, progressBar, recycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
