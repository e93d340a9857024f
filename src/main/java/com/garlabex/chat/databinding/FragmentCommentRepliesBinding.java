/*
 * Binds the views of the fragment_comment_replies layout to typed fields. inflate creates the tree
 * from that layout and hands its root to bind. bind looks up six children by id and exposes the
 * root view itself through both getRoot() and the root field. Any missing child makes bind throw,
 * naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.common.ui.CommonHeaderView;

public final class FragmentCommentRepliesBinding implements ViewBinding {
  /**
   * Backing field for getRoot(). It refers to the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final CommonHeaderView ivHeaderInEdit;

  /**
   * Not looked up by id. bind fills it by casting rootView, so it is the layout's root and
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final RelativeLayout ryReplySend;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The constructor receives the same ConstraintLayout twice, once as rootView and once as root.
   */
  private FragmentCommentRepliesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etReply,
      @NonNull CommonHeaderView ivHeaderInEdit, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvReplies, @NonNull RelativeLayout ryReplySend,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etReply = etReply;
    this.ivHeaderInEdit = ivHeaderInEdit;
    this.root = root;
    this.rvReplies = rvReplies;
    this.ryReplySend = ryReplySend;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Adding the view to it is handled by the check
    // below, before binding.
    View root = inflater.inflate(R.layout.fragment_comment_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentRepliesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The order of checks decides which id the error names. For example, with et_reply absent, id
    // holds R.id.et_reply when the break fires, and the later lookups never run.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_reply;
      EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.iv_header_in_edit;
      CommonHeaderView ivHeaderInEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderInEdit == null) {
        break missingId;
      }

      // The root is taken from rootView by a cast instead of a lookup. This step sets no id, so a
      // ClassCastException here is not routed into the missing-view message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_replies;
      RecyclerView rvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvReplies == null) {
        break missingId;
      }

      id = R.id.ry_reply_send;
      RelativeLayout ryReplySend = ViewBindings.findChildViewById(rootView, id);
      if (ryReplySend == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The refresh container is resolved by id like the other children, so its id must lie inside
      // the root.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only reached when every lookup succeeds. rootView is cast again for the rootView field,
      // giving the same object as root.
      return new FragmentCommentRepliesBinding((ConstraintLayout) rootView, commonActionbar,
          etReply, ivHeaderInEdit, root, rvReplies, ryReplySend, swipeRefreshLayout);
    }
    // Maps the failing id to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
