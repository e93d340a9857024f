/*
 * Exposes the fragment_event_create layout, rooted in a LinearLayout, as an object with fourteen
 * final view fields. These cover text inputs, two scroll containers, a RecyclerView and several
 * labels. inflate builds the tree without letting the inflater attach it, optionally adds it to
 * the parent, and passes it to bind. bind resolves each id under the root in a fixed order and
 * builds the binding only after every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

public final class FragmentEventCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar actionbar;

  @NonNull
  public final EditText etAnnouncement;

  /**
   * A TextView, not an EditText like etAnnouncement and etRoomName; etTime is typed the same way,
   * so callers get only TextView methods on both.
   */
  @NonNull
  public final TextView etDate;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final TextView etTime;

  @NonNull
  public final LinearLayout layoutLine1;

  @NonNull
  public final LinearLayout layoutLine2;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final HorizontalScrollView scrollTypes;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvRoomType;

  /**
   * Private: the only caller is bind, which passes fourteen views it has already checked for null.
   */
  private FragmentEventCreateBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar actionbar, @NonNull EditText etAnnouncement,
      @NonNull TextView etDate, @NonNull EditText etRoomName, @NonNull TextView etTime,
      @NonNull LinearLayout layoutLine1, @NonNull LinearLayout layoutLine2,
      @NonNull RecyclerView rvColors, @NonNull HorizontalScrollView scrollTypes,
      @NonNull ScrollView scrollView, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvRemainCount, @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.etAnnouncement = etAnnouncement;
    this.etDate = etDate;
    this.etRoomName = etRoomName;
    this.etTime = etTime;
    this.layoutLine1 = layoutLine1;
    this.layoutLine2 = layoutLine2;
    this.rvColors = rvColors;
    this.scrollTypes = scrollTypes;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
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
  public static FragmentEventCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so nothing is attached and the root gets no container-based
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach stays false so the inflater returns
    // the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_event_create, parent, false);
    // Manual attach needs a non-null parent; if bind then throws, the root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so leaving this block by break keeps the identifier of the
    // missing view for the message built after it.
    missingId: {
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

      // Declared TextView, so any TextView subclass with this id satisfies the lookup; a view of
      // an unrelated type fails with ClassCastException at this assignment, not with the
      // missing-view exception.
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

      // Order decides which failure is reported: if rv_colors and tv_desc were both missing, the
      // exception would name rv_colors, the earlier lookup, and tv_desc would never be searched.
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // All fourteen views are non-null here; the root is cast to LinearLayout, which fails with
      // ClassCastException for any other root type.
      return new FragmentEventCreateBinding((LinearLayout) rootView, actionbar, etAnnouncement,
          etDate, etRoomName, etTime, layoutLine1, layoutLine2, rvColors, scrollTypes, scrollView,
          tvDesc, tvName, tvRemainCount, tvRoomType);
    }
    // Only the first missing view is named, through its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
