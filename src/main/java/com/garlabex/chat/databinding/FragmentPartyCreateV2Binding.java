/*
 * Binds the fragment_party_create_v2 layout: a LinearLayout root plus fifteen required children.
 * These include the action bar, two EditTexts, an ImageView, three layout containers, one
 * RecyclerView, a HorizontalScrollView and a vertical ScrollView, a Switch, and four TextViews.
 * Both inflate overloads inflate detached and defer to bind. bind looks up the ids in field order
 * and stops at the first one that returns null, reporting that id in a NullPointerException. A
 * binding is produced only when all fifteen views exist with compatible types, and its final
 * fields then point into that one view tree for the binding's lifetime.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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

public final class FragmentPartyCreateV2Binding implements ViewBinding {
  /**
   * Returned by getRoot and obtained by casting the view given to bind, so the layout root must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar actionbar;

  @NonNull
  public final EditText etAnnouncement;

  @NonNull
  public final EditText etRoomName;

  /**
   * Compared with FragmentPartyCreateBinding, iv_random, layout_line1, layout_line2 and
   * scroll_types are required here and rv_types is not, so a binding built for one of these
   * layouts fails in the other's bind.
   */
  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final LinearLayout layoutLine1;

  @NonNull
  public final LinearLayout layoutLine2;

  @NonNull
  public final RelativeLayout layoutSwitchPrivate;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final HorizontalScrollView scrollTypes;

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
   * Takes fifteen children in field order, and bind passes them positionally. Adding or removing a
   * child means updating the field list, this parameter list and the final constructor call
   * together.
   */
  private FragmentPartyCreateV2Binding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar actionbar, @NonNull EditText etAnnouncement,
      @NonNull EditText etRoomName, @NonNull ImageView ivRandom, @NonNull LinearLayout layoutLine1,
      @NonNull LinearLayout layoutLine2, @NonNull RelativeLayout layoutSwitchPrivate,
      @NonNull RecyclerView rvColors, @NonNull HorizontalScrollView scrollTypes,
      @NonNull ScrollView scrollView, @NonNull Switch switchPrivate, @NonNull TextView tvName,
      @NonNull TextView tvPrivateRoom, @NonNull TextView tvRemainCount,
      @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.etAnnouncement = etAnnouncement;
    this.etRoomName = etRoomName;
    this.ivRandom = ivRandom;
    this.layoutLine1 = layoutLine1;
    this.layoutLine2 = layoutLine2;
    this.layoutSwitchPrivate = layoutSwitchPrivate;
    this.rvColors = rvColors;
    this.scrollTypes = scrollTypes;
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
  public static FragmentPartyCreateV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout params from XML are not resolved against a container, and
    // attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyCreateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build layout params. The manual addView below keeps inflate's
    // return value the layout root, which bind requires, and needs a non-null parent when the flag
    // is true.
    View root = inflater.inflate(R.layout.fragment_party_create_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyCreateV2Binding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id.
    int id;
    missingId: {
      // Lookups follow field order. If iv_random and tv_room_type are both absent, only iv_random
      // is reported, because the block is left at the first null.
      id = R.id.actionbar;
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

      id = R.id.iv_random;
      // The assignment casts the found view to ImageView, so an iv_random of an unrelated class
      // throws ClassCastException before the null check.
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

      id = R.id.scroll_types;
      // scroll_types must be a HorizontalScrollView and scroll_view a ScrollView. Neither class
      // extends the other, so swapping these view types in XML fails at the assignments.
      HorizontalScrollView scrollTypes = ViewBindings.findChildViewById(rootView, id);
      if (scrollTypes == null) {
        break missingId;
      }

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

      // This cast to LinearLayout runs only after all fifteen lookups succeed. A wrong root type
      // therefore throws ClassCastException rather than a missing-view message.
      return new FragmentPartyCreateV2Binding((LinearLayout) rootView, actionbar, etAnnouncement,
          etRoomName, ivRandom, layoutLine1, layoutLine2, layoutSwitchPrivate, rvColors,
          scrollTypes, scrollView, switchPrivate, tvName, tvPrivateRoom, tvRemainCount, tvRoomType);
    }
    // id is left at the value of the last lookup attempted, which is the one that returned null.
    // getResourceName renders it as a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
