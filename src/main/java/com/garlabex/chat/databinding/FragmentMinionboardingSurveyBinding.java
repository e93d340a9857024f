/*
 * Binds the survey layout's action bar and both of its lists to typed fields. The inflate
 * overloads build R.layout.fragment_minionboarding_survey and pass its root to bind. bind looks up
 * the three children by ID, casts the root to LinearLayout and builds the instance; if a child is
 * missing, it throws with that child's resource name instead.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentMinionboardingSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * recycleView and recycleView2 are separate lists with distinct IDs. bind checks recycle_view
   * first, so if both are missing only recycle_view is reported.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView recycleView2;

  private FragmentMinionboardingSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull RecyclerView recycleView,
      @NonNull RecyclerView recycleView2) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.recycleView = recycleView;
    this.recycleView2 = recycleView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinionboardingSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinionboardingSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_minionboarding_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinionboardingSurveyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.recycle_view2;
      RecyclerView recycleView2 = ViewBindings.findChildViewById(rootView, id);
      if (recycleView2 == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups pass. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new FragmentMinionboardingSurveyBinding((LinearLayout) rootView, commonActionbar,
          recycleView, recycleView2);
    }
    // id still holds whichever lookup failed. If only recycle_view2 is missing, for example, the
    // name reads package:id/recycle_view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
