/*
 * Gives typed, final references to the views of the party edit layout so callers skip repeated id
 * lookups. An instance comes from an inflate overload, which inflates
 * R.layout.fragment_party_edit_v2 and passes the result to bind, or from calling bind on a view
 * already inflated from that layout. bind resolves eight child views by id in a fixed order and
 * throws on the first one it cannot find, so an object is built only when every view exists.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentPartyEditV2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the very view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar actionbar;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final LinearLayout layoutLine1;

  @NonNull
  public final LinearLayout layoutLine2;

  @NonNull
  public final HorizontalScrollView scrollTypes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomType;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there.
   */
  private FragmentPartyEditV2Binding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar actionbar, @NonNull EditText etRoomName,
      @NonNull ImageView ivRandom, @NonNull LinearLayout layoutLine1,
      @NonNull LinearLayout layoutLine2, @NonNull HorizontalScrollView scrollTypes,
      @NonNull TextView tvName, @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.etRoomName = etRoomName;
    this.ivRandom = ivRandom;
    this.layoutLine1 = layoutLine1;
    this.layoutLine2 = layoutLine2;
    this.scrollTypes = scrollTypes;
    this.tvName = tvName;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyEditV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build real layout params from, so the
    // root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyEditV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Inflating with true
    // would return the parent instead of the layout root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_party_edit_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyEditV2Binding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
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

      id = R.id.iv_random;
      ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.layout_line1;
      LinearLayout layoutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine1 == null) {
        break missingId;
      }

      id = R.id.layout_line2;
      LinearLayout layoutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine2 == null) {
        break missingId;
      }

      id = R.id.scroll_types;
      HorizontalScrollView scrollTypes = ViewBindings.findChildViewById(rootView, id);
      if (scrollTypes == null) {
        break missingId;
      }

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

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPartyEditV2Binding((LinearLayout) rootView, actionbar, etRoomName,
          ivRandom, layoutLine1, layoutLine2, scrollTypes, tvName, tvRoomType);
    }
    // Turns the numeric id into its full name of the form package:id/entry, so a missing tv_name
    // appears in the message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
