/*
 * Holds typed references to the TabLayout and the ViewPager2 inside the item_party_gift_panel
 * layout, whose root is a LinearLayout. The inflate overloads inflate the layout and hand its root
 * to bind. bind finds both children by id in order, and either returns a binding with both set or
 * throws naming the first one absent.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garlabex.chat.R;

public final class ItemPartyGiftPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpGifts;

  private ItemPartyGiftPanelBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 vpGifts) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpGifts = vpGifts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the layout's own top view. addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_party_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyGiftPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // tabLayout is checked before vp_gifts, so when both are absent the message names only
      // tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_gifts;
      ViewPager2 vpGifts = ViewBindings.findChildViewById(rootView, id);
      if (vpGifts == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemPartyGiftPanelBinding((LinearLayout) rootView, tabLayout, vpGifts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
