/*
 * Binds the party-creation fragment layout: a LinearLayout root and twelve required children,
 * among them the action bar, two EditTexts, two RecyclerViews, a ScrollView, a Switch and four
 * TextViews. Each inflate overload inflates R.layout.fragment_party_create detached and passes its
 * root to bind. bind looks up the ids in the same order as the fields and builds the binding only
 * when every lookup returns a view. The first absent id stops the walk and becomes the text of a
 * NullPointerException, so a layout that drops or renames any of these ids fails at bind rather
 * than later at use.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentPartyCreateBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Unlike scrollView, it is not looked up by id but cast
   * from the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar actionbar;

  @NonNull
  public final EditText etAnnouncement;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final RelativeLayout layoutSwitchPrivate;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Switch switchPrivate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivateRoom;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvRoomType;

  /**
   * Private; instances come only from bind, which passes views it has already checked for null.
   * The argument order must match the positional call at the end of bind.
   */
  private FragmentPartyCreateBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar actionbar, @NonNull EditText etAnnouncement,
      @NonNull EditText etRoomName, @NonNull RelativeLayout layoutSwitchPrivate,
      @NonNull RecyclerView rvColors, @NonNull RecyclerView rvTypes,
      @NonNull ScrollView scrollView, @NonNull Switch switchPrivate, @NonNull TextView tvName,
      @NonNull TextView tvPrivateRoom, @NonNull TextView tvRemainCount,
      @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.etAnnouncement = etAnnouncement;
    this.etRoomName = etRoomName;
    this.layoutSwitchPrivate = layoutSwitchPrivate;
    this.rvColors = rvColors;
    this.rvTypes = rvTypes;
    this.scrollView = scrollView;
    this.switchPrivate = switchPrivate;
    this.tvName = tvName;
    this.tvPrivateRoom = tvPrivateRoom;
    this.tvRemainCount = tvRemainCount;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied against any container,
    // and the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only for layout params. Adding the view manually keeps the inflated view
    // the layout root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_party_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyCreateBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.actionbar;
      // findChildViewById is generic, so the cast to each field's type happens at the assignment.
      // A view with the right id but another class throws ClassCastException instead of reaching
      // the null check.
      CommonActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.et_announcement;
      EditText etAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncement == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.layout_switch_private;
      RelativeLayout layoutSwitchPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchPrivate == null) {
        break missingId;
      }

      id = R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.rv_types;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      // scroll_view is searched among the root's descendants, so in this layout the ScrollView is
      // a child and the root stays a LinearLayout.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_private;
      Switch switchPrivate = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_private_room;
      TextView tvPrivateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateRoom == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view message.
      return new FragmentPartyCreateBinding((LinearLayout) rootView, actionbar, etAnnouncement,
          etRoomName, layoutSwitchPrivate, rvColors, rvTypes, scrollView, switchPrivate, tvName,
          tvPrivateRoom, tvRemainCount, tvRoomType);
    }
    // Example: with tv_name missing and every earlier id present, id equals R.id.tv_name here, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
