/*
 * Binds the party end layout, whose root is a RelativeLayout, to four typed child views: an image,
 * a RecyclerView and two text views. The inflate overloads inflate R.layout.fragment_party_end and
 * delegate to bind. bind looks each view up by id and builds the object only when all four are
 * present; otherwise it throws naming the first missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentPartyEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView tvRoomEnd;

  @NonNull
  public final TextView tvTouch;

  /**
   * Only bind calls this, and only after every argument is confirmed non-null.
   */
  private FragmentPartyEndBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivX,
      @NonNull RecyclerView recycleview, @NonNull TextView tvRoomEnd,
      @NonNull TextView tvTouch) {
    this.rootView = rootView;
    this.ivX = ivX;
    this.recycleview = recycleview;
    this.tvRoomEnd = tvRoomEnd;
    this.tvTouch = tvTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below so that the returned
    // view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_party_end, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyEndBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the exception after the block can name it.
    int id;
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

      id = R.id.tv_room_end;
      TextView tvRoomEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomEnd == null) {
        break missingId;
      }

      id = R.id.tv_touch;
      TextView tvTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvTouch == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentPartyEndBinding((RelativeLayout) rootView, ivX, recycleview, tvRoomEnd,
          tvTouch);
    }
    // Only reached through a break, so id is the first of the four ids in lookup order that had no
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
