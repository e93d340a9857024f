/*
 * Binds the fragment_post_details layout, whose root is a ConstraintLayout, to typed references
 * for its action bar, comment EditText, CommonHeaderView, ExoPlayerRecyclerView, send
 * RelativeLayout and SwipeRefreshLayout. The root field is the layout's own root, so it and
 * getRoot() return the same view. Both inflate overloads build the tree and call bind. bind finds
 * each child by id in a fixed order and builds the object only when all are present; otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.common.ui.CommonHeaderView;
import com.garlabex.feed.ui.ExoPlayerRecyclerView;

public final class FragmentPostDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final CommonHeaderView ivHeaderInEdit;

  /**
   * Same instance as rootView: bind assigns the cast root here rather than looking up a child by
   * id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ExoPlayerRecyclerView rvComments;

  @NonNull
  public final RelativeLayout rySend;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists.
   * Two ConstraintLayout parameters sit side by side, so swapping rootView and root would still
   * compile.
   */
  private FragmentPostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etComment,
      @NonNull CommonHeaderView ivHeaderInEdit, @NonNull ConstraintLayout root,
      @NonNull ExoPlayerRecyclerView rvComments, @NonNull RelativeLayout rySend,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etComment = etComment;
    this.ivHeaderInEdit = ivHeaderInEdit;
    this.root = root;
    this.rvComments = rvComments;
    this.rySend = rySend;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's ConstraintLayout root, not the
    // parent. Passing the parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both common_actionbar and rv_comments are missing, the error names common_actionbar,
      // since it is checked first.
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_header_in_edit;
      CommonHeaderView ivHeaderInEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderInEdit == null) {
        break missingId;
      }

      // This cast happens before rv_comments, ry_send and swipe_refresh_layout are searched. A
      // non-ConstraintLayout root therefore throws ClassCastException even if those views are also
      // missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_comments;
      ExoPlayerRecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.ry_send;
      RelativeLayout rySend = ViewBindings.findChildViewById(rootView, id);
      if (rySend == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here and also passed as root, so the two fields hold one
      // object.
      return new FragmentPostDetailsBinding((ConstraintLayout) rootView, commonActionbar,
          etComment, ivHeaderInEdit, root, rvComments, rySend, swipeRefreshLayout);
    }
    // Uses the id left by the failed lookup to build a full resource name, such as
    // package:id/ry_send, for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
