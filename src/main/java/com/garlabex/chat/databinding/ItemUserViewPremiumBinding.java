/*
 * Inflates or wraps a view tree whose root is a ConstraintLayout and hands out typed references to
 * six views below it: an LMKAvatarView, a RelativeLayout and four TextViews. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so every instance
 * holds six checked, non-null references. bind looks the views up in a fixed order and stops at
 * the first missing id, turning it into a NullPointerException that names that resource. The
 * references are final, so one binding stays tied to the one tree it was built from.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemUserViewPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LMKAvatarView ivHeader;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView tvCopyTimes;

  @NonNull
  public final TextView tvLastVisitTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVisitTimes;

  /**
   * Private so that instances come only through bind, after each view has been found.
   */
  private ItemUserViewPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LMKAvatarView ivHeader, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView tvCopyTimes, @NonNull TextView tvLastVisitTime, @NonNull TextView tvName,
      @NonNull TextView tvVisitTimes) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutHeader = layoutHeader;
    this.tvCopyTimes = tvCopyTimes;
    this.tvLastVisitTime = tvLastVisitTime;
    this.tvName = tvName;
    this.tvVisitTimes = tvVisitTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserViewPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached root and must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserViewPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build the root's layout params for that parent
    // type, while attachToRoot stays false and the attach is done by hand below; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_user_view_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserViewPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left, id still holds the one that failed.
    missingId: {
      id = R.id.iv_header;
      LMKAvatarView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_copy_times;
      TextView tvCopyTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTimes == null) {
        break missingId;
      }

      id = R.id.tv_last_visit_time;
      TextView tvLastVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastVisitTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_visit_times;
      TextView tvVisitTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitTimes == null) {
        break missingId;
      }

      // If the given root is not a ConstraintLayout, this cast throws ClassCastException, not the
      // NullPointerException below.
      return new ItemUserViewPremiumBinding((ConstraintLayout) rootView, ivHeader, layoutHeader,
          tvCopyTimes, tvLastVisitTime, tvName, tvVisitTimes);
    }
    // For example, if tv_name is absent, the first four lookups succeed, id is left as the tv_name
    // id, and the message ends in "id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
