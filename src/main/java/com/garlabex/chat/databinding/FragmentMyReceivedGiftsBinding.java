/*
 * Inflates or wraps the received-gifts fragment layout and keeps typed references to its
 * RelativeLayout root and four children. Both inflate overloads end in bind. bind looks up each
 * child by id once, then either returns a binding with every field set or throws, naming the first
 * id it could not find. All fields are final, so a binding describes only the view tree it was
 * built from.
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

public final class FragmentMyReceivedGiftsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting the view it was given, so the layout
   * root must be a RelativeLayout.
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

  /**
   * Private, so bind is the only way to build an instance, and bind passes only references it has
   * already checked for null.
   */
  private FragmentMyReceivedGiftsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMyReceivedGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReceivedGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container, while
    // false keeps the root detached. Adding it manually below means bind always receives the
    // layout root rather than the parent. A true flag needs a non-null parent to add to.
    View root = inflater.inflate(R.layout.fragment_my_received_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReceivedGiftsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    missingId: {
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

      return new FragmentMyReceivedGiftsBinding((RelativeLayout) rootView, btnJoinRoom,
          layoutEmptyStatus, progressBar, recycleview);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
