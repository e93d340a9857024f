/*
 * Binds the item_schoolmate_count layout: a RelativeLayout root holding one TextView,
 * tvSchoolmateCount. Both inflate overloads feed the inflated root into bind, which is the only
 * builder of instances. bind checks for the single child and throws a NullPointerException
 * carrying its resource name if it is not there.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemSchoolmateCountBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view, so the layout root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSchoolmateCount;

  private ItemSchoolmateCountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSchoolmateCount) {
    this.rootView = rootView;
    this.tvSchoolmateCount = tvSchoolmateCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolmateCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolmateCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is this layout's root, with params typed by
    // the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_schoolmate_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolmateCountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_schoolmate_count;
      // findChildViewById searches the root's descendants, so the TextView may sit at any depth
      // below the root.
      TextView tvSchoolmateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolmateCount == null) {
        break missingId;
      }

      return new ItemSchoolmateCountBinding((RelativeLayout) rootView, tvSchoolmateCount);
    }
    // Only one lookup exists, so when this runs, id is always R.id.tv_schoolmate_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
