/*
 * Binds the fragment_party_youtube_search layout, whose root is a LinearLayout, to five typed
 * child views: an EditText, the ImageView ivX, a RelativeLayout, a RecyclerView and a TextView.
 * Either inflate overload builds the tree and hands it to bind. bind finds each child by id and
 * builds the object only when all five exist; otherwise it throws a NullPointerException carrying
 * the first missing id's resource name.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentPartyYoutubeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RelativeLayout layoutSearchBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field of an instance is
   * ever null.
   */
  private FragmentPartyYoutubeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchBar, @NonNull ImageView ivX,
      @NonNull RelativeLayout layoutSearchBar, @NonNull RecyclerView recycleView,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearchBar = etSearchBar;
    this.ivX = ivX;
    this.layoutSearchBar = layoutSearchBar;
    this.recycleView = recycleView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyYoutubeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyYoutubeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value makes LayoutInflater return the parent, not
    // this layout's LinearLayout root. The parent is still given so the root receives matching
    // layout params.
    View root = inflater.inflate(R.layout.fragment_party_youtube_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyYoutubeSearchBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks run from et_search_bar to tv_cancel. If tv_cancel alone is absent, the four earlier
    // lookups succeed and id ends as R.id.tv_cancel.
    missingId: {
      id = R.id.et_search_bar;
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      RelativeLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five children are found, so a mistyped root
      // surfaces as ClassCastException, not as a missing-view error.
      return new FragmentPartyYoutubeSearchBinding((LinearLayout) rootView, etSearchBar, ivX,
          layoutSearchBar, recycleView, tvCancel);
    }
    // Turns the failing id into its full resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
