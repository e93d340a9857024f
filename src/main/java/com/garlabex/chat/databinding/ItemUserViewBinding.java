/*
 * Binds the views of the item_user_view layout to typed final fields. Both inflate overloads
 * inflate the layout and hand the root to bind, and bind can also be called on a root that was
 * already inflated. bind looks up 7 children by id in a fixed order. It builds the instance only
 * when all of them are found; otherwise it throws, naming the first missing id. The root must be a
 * ConstraintLayout, because it is cast to one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemUserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnReveal;

  /**
   * Held as a Fresco SimpleDraweeView; no image is set here, so loading one is up to the caller.
   */
  @NonNull
  public final SimpleDraweeView ivHeaderFake;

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

  private ItemUserViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnReveal,
      @NonNull SimpleDraweeView ivHeaderFake, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView tvCopyTimes, @NonNull TextView tvLastVisitTime, @NonNull TextView tvName,
      @NonNull TextView tvVisitTimes) {
    this.rootView = rootView;
    this.btnReveal = btnReveal;
    this.ivHeaderFake = ivHeaderFake;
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
  public static ItemUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent separately, so bind always
   * receives the inflated root. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. For example, if only
    // tv_visit_times is missing, the first six lookups pass and id ends as R.id.tv_visit_times.
    missingId: {
      id = R.id.btn_reveal;
      ImageView btnReveal = ViewBindings.findChildViewById(rootView, id);
      if (btnReveal == null) {
        break missingId;
      }

      id = R.id.iv_header_fake;
      SimpleDraweeView ivHeaderFake = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderFake == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have passed.
      return new ItemUserViewBinding((ConstraintLayout) rootView, btnReveal, ivHeaderFake,
          layoutHeader, tvCopyTimes, tvLastVisitTime, tvName, tvVisitTimes);
    }
    // The name comes back in package:type/entry form, so the message names the layout id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
