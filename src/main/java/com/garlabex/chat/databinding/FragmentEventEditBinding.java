/*
 * Binds the event-edit screen's layout. It either inflates R.layout.fragment_event_edit or wraps a
 * tree that is already inflated, then finds fourteen child views by id and keeps them next to the
 * LinearLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. So any instance, however it was obtained, has passed the same lookups, and
 * every public field refers to a view that was found.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

/**
 * Every reference is final and set once, so a binding stays tied to the one view tree it was built
 * from, and inflating again needs a new binding.
 */
public final class FragmentEventEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the bound view to LinearLayout, so a tree
   * whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar actionbar;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final EditText etAnnouncement;

  /**
   * Held as a TextView, not an EditText, so only the TextView API is reachable through this field.
   */
  @NonNull
  public final TextView etDate;

  @NonNull
  public final EditText etRoomName;

  /**
   * Also a TextView, unlike the two EditText fields etAnnouncement and etRoomName.
   */
  @NonNull
  public final TextView etTime;

  @NonNull
  public final LinearLayout layoutLine1;

  @NonNull
  public final LinearLayout layoutLine2;

  /**
   * Stored as found, with no adapter attached here, so the caller supplies one before the list
   * shows items.
   */
  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final HorizontalScrollView scrollTypes;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvRoomType;

  /**
   * Reached only from bind after all fourteen lookups have succeeded, and it stores the references
   * without checking them again.
   */
  private FragmentEventEditBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar actionbar, @NonNull TextView btnDelete,
      @NonNull EditText etAnnouncement, @NonNull TextView etDate, @NonNull EditText etRoomName,
      @NonNull TextView etTime, @NonNull LinearLayout layoutLine1,
      @NonNull LinearLayout layoutLine2, @NonNull RecyclerView rvColors,
      @NonNull HorizontalScrollView scrollTypes, @NonNull ScrollView scrollView,
      @NonNull TextView tvName, @NonNull TextView tvRemainCount, @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnDelete = btnDelete;
    this.etAnnouncement = etAnnouncement;
    this.etDate = etDate;
    this.etRoomName = etRoomName;
    this.etTime = etTime;
    this.layoutLine1 = layoutLine1;
    this.layoutLine2 = layoutLine2;
    this.rvColors = rvColors;
    this.scrollTypes = scrollTypes;
    this.scrollView = scrollView;
    this.tvName = tvName;
    this.tvRemainCount = tvRemainCount;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Every successful path returns from inside this block. Reaching the statements after it means
    // a lookup failed, and id still holds that view's id.
    missingId: {
      id = R.id.actionbar;
      CommonActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.et_announcement;
      EditText etAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncement == null) {
        break missingId;
      }

      id = R.id.et_date;
      TextView etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.et_time;
      TextView etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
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

      id = R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.scroll_types;
      HorizontalScrollView scrollTypes = ViewBindings.findChildViewById(rootView, id);
      if (scrollTypes == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Runs only when every lookup has returned a view. The cast assumes the layout's top element
      // is a LinearLayout.
      return new FragmentEventEditBinding((LinearLayout) rootView, actionbar, btnDelete,
          etAnnouncement, etDate, etRoomName, etTime, layoutLine1, layoutLine2, rvColors,
          scrollTypes, scrollView, tvName, tvRemainCount, tvRoomType);
    }
    // Resources.getResourceName gives the package:type/entry form of the id, and the failure is
    // thrown as a NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
