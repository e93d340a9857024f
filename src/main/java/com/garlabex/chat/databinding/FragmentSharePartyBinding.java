/*
 * Binds the fragment_share_party layout: a close image, a TabLayout, a title and a ViewPager2
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves the
 * four children by ID and keeps them with the root in an immutable holder. Callers pair the
 * TabLayout and ViewPager2 fields themselves; nothing here links them. A missing child aborts
 * binding with a NullPointerException naming its ID.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garlabex.chat.R;

public final class FragmentSharePartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivX;

  /**
   * Its resource ID is tabLayout, in camel case, unlike the underscore-style IDs of the other
   * fields.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentSharePartyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivX,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.ivX = ivX;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is always the layout root, using the parent only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_share_party, parent, false);
    // A null parent with this flag set throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePartyBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so the exception names the first missing view in the
    // order iv_x, tabLayout, tv_title, viewpager2.
    missingId: {
      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed. The root must be a ConstraintLayout or this cast
      // throws.
      return new FragmentSharePartyBinding((ConstraintLayout) rootView, ivX, tabLayout, tvTitle,
          viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
