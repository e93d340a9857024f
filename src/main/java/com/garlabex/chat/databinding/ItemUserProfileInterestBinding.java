/*
 * Binds one interest entry on a profile: a LinearLayout root containing an ImageView, an inner
 * LinearLayout and a TextView. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and finish in bind. Bind looks up the three ids in order and
 * throws on the first that is absent. The same binding type can also wrap a view inflated
 * elsewhere by calling bind directly.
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

import com.garlabex.chat.R;

public final class ItemUserProfileInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutInterestItem;

  @NonNull
  public final TextView tvInterest;

  private ItemUserProfileInterestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutInterestItem, @NonNull TextView tvInterest) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutInterestItem = layoutInterestItem;
    this.tvInterest = tvInterest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so the root's layout params are built from it, while attaching stays
    // under this method's control through attachToParent.
    View root = inflater.inflate(R.layout.item_user_profile_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileInterestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The inner layout must be a descendant of the root. findChildViewById searches under
      // rootView and skips rootView itself, so this id cannot be the root's own.
      id = R.id.layout_interest_item;
      LinearLayout layoutInterestItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterestItem == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      // The first cast needs the inflated root to be a LinearLayout, and by this point all three
      // children are known to be non-null.
      return new ItemUserProfileInterestBinding((LinearLayout) rootView, ivIcon,
          layoutInterestItem, tvInterest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
