/*
 * Binds the gift screen's back button, indicator bar, sent and received labels, underline view and
 * ViewPager2 to typed fields. inflate builds R.layout.fragment_my_gift and hands the root to bind.
 * bind looks up each child by ID in a fixed order and builds the instance only when all are
 * present; otherwise it throws with the first missing child's resource name. The labels, underline
 * and pager are separate fields, and nothing here links a label or the underline to the pager's
 * page.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garlabex.chat.R;
import com.garlabex.common.ui.FitSystemConstrainLayout;

public final class FragmentMyGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FitSystemConstrainLayout ryIndicator;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvSent;

  /**
   * Typed as plain View, so a view of any class carrying the under_line ID satisfies bind.
   */
  @NonNull
  public final View underLine;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentMyGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout rootLayout, @NonNull FitSystemConstrainLayout ryIndicator,
      @NonNull TextView tvReceived, @NonNull TextView tvSent, @NonNull View underLine,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.ryIndicator = ryIndicator;
    this.tvReceived = tvReceived;
    this.tvSent = tvSent;
    this.underLine = underLine;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. The parent
    // only supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_my_gift, parent, false);
    // Attaching requires a non-null parent. The root is added before bind, so if a child is
    // missing, bind throws with the root already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGiftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast needs no lookup and leaves id untouched. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ry_indicator;
      FitSystemConstrainLayout ryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ryIndicator == null) {
        break missingId;
      }

      // tv_received is checked before tv_sent, so if both are missing the error names tv_received.
      id = R.id.tv_received;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_sent;
      TextView tvSent = ViewBindings.findChildViewById(rootView, id);
      if (tvSent == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field is non-null; the root fills
      // both rootView and rootLayout.
      return new FragmentMyGiftBinding((LinearLayout) rootView, ivBack, rootLayout, ryIndicator,
          tvReceived, tvSent, underLine, viewpager2);
    }
    // id still holds the failed lookup, so a missing underline, for example, is reported as
    // package:id/under_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
