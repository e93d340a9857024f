/*
 * Binds the chat screen layout to typed view references. `inflate` builds the view tree from
 * `fragment_chat` and passes its root to `bind`, which looks up twenty-four child views by id and
 * stores them in final public fields. `bind` runs every lookup before the constructor, so a
 * finished holder never carries a null view; the first missing id instead ends binding with an
 * exception that names it. Callers make one holder per inflated tree and reach widgets through its
 * fields. `getRoot` returns the outer `LinearLayout` that contains them all.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.garlabex.chat.R;
import com.garlabex.common.ui.AdvanceSwipeRefreshLayout;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Outermost view of the inflated tree, kept private and exposed only through `getRoot`. `bind`
   * casts it to `LinearLayout`, so a layout whose root is another type fails there with
   * `ClassCastException`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnCloseTip;

  @NonNull
  public final Button btnEnableNotification;

  @NonNull
  public final ImageButton btnFindFriend;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final LinearLayout layoutAppBarContent;

  @NonNull
  public final ConstraintLayout layoutEmptyStatus;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutNewMatches;

  @NonNull
  public final LinearLayout layoutNotificationTip;

  @NonNull
  public final RelativeLayout layoutSearchBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Typed as plain `View`, so callers get only generic `View` behaviour such as visibility without
   * casting.
   */
  @NonNull
  public final View myRedPoint;

  @NonNull
  public final TextView redPointAllMatches;

  @NonNull
  public final RecyclerView rvMatches;

  @NonNull
  public final AdvanceSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAddCode;

  @NonNull
  public final TextView tvAllMatches;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvEmptyStatus;

  @NonNull
  public final TextView tvMessages;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from `bind`, which has already checked every argument against
   * null. It only stores the references and does no lookups of its own.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton btnCloseTip, @NonNull Button btnEnableNotification,
      @NonNull ImageButton btnFindFriend, @NonNull EditText etSearchBar,
      @NonNull SimpleDraweeView ivHeader, @NonNull LinearLayout layoutAppBarContent,
      @NonNull ConstraintLayout layoutEmptyStatus, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutNewMatches, @NonNull LinearLayout layoutNotificationTip,
      @NonNull RelativeLayout layoutSearchBar, @NonNull RecyclerView list,
      @NonNull ProgressBar loadingProgress, @NonNull View myRedPoint,
      @NonNull TextView redPointAllMatches, @NonNull RecyclerView rvMatches,
      @NonNull AdvanceSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAddCode,
      @NonNull TextView tvAllMatches, @NonNull TextView tvChat, @NonNull TextView tvEmptyStatus,
      @NonNull TextView tvMessages, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCloseTip = btnCloseTip;
    this.btnEnableNotification = btnEnableNotification;
    this.btnFindFriend = btnFindFriend;
    this.etSearchBar = etSearchBar;
    this.ivHeader = ivHeader;
    this.layoutAppBarContent = layoutAppBarContent;
    this.layoutEmptyStatus = layoutEmptyStatus;
    this.layoutHeader = layoutHeader;
    this.layoutNewMatches = layoutNewMatches;
    this.layoutNotificationTip = layoutNotificationTip;
    this.layoutSearchBar = layoutSearchBar;
    this.list = list;
    this.loadingProgress = loadingProgress;
    this.myRedPoint = myRedPoint;
    this.redPointAllMatches = redPointAllMatches;
    this.rvMatches = rvMatches;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAddCode = tvAddCode;
    this.tvAllMatches = tvAllMatches;
    this.tvChat = tvChat;
    this.tvEmptyStatus = tvEmptyStatus;
    this.tvMessages = tvMessages;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the field set by `bind`, the very root it was given. Attaching or detaching it
   * therefore moves the whole bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. Because there is no container, the root's layout
   * params from the XML are not resolved against any parent.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, since `parent.addView` is called on
   * it directly.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes `inflate` return the new root rather than the parent, while a non-null
    // parent still supplies layout params. Attaching is done by hand below, so `bind` always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so when `bind` throws for a missing id, the root has
    // already been added to `parent`.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order with `findChildViewById`, which searches the root's
   * descendants and yields null when no view has that id; the holder is built only after all of
   * them are found. Example: if both `tv_chat` and `tv_status` are absent, the lookups stop at
   * `tv_chat` and the exception names that id. Each result is assigned to its declared widget
   * type, so a view of another class under a matching id fails with `ClassCastException`.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step writes `id` before its lookup, so after a break `id` still holds the one that
      // failed.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_close_tip;
      ImageButton btnCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTip == null) {
        break missingId;
      }

      id = R.id.btn_enable_notification;
      Button btnEnableNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableNotification == null) {
        break missingId;
      }

      id = R.id.btn_find_friend;
      ImageButton btnFindFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnFindFriend == null) {
        break missingId;
      }

      id = R.id.et_search_bar;
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.iv_header;
      SimpleDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_app_bar_content;
      LinearLayout layoutAppBarContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBarContent == null) {
        break missingId;
      }

      id = R.id.layout_empty_status;
      ConstraintLayout layoutEmptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyStatus == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_new_matches;
      LinearLayout layoutNewMatches = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewMatches == null) {
        break missingId;
      }

      id = R.id.layout_notification_tip;
      LinearLayout layoutNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationTip == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      RelativeLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.my_red_point;
      View myRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (myRedPoint == null) {
        break missingId;
      }

      id = R.id.red_point_all_matches;
      TextView redPointAllMatches = ViewBindings.findChildViewById(rootView, id);
      if (redPointAllMatches == null) {
        break missingId;
      }

      id = R.id.rv_matches;
      RecyclerView rvMatches = ViewBindings.findChildViewById(rootView, id);
      if (rvMatches == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      AdvanceSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_code;
      TextView tvAddCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCode == null) {
        break missingId;
      }

      id = R.id.tv_all_matches;
      TextView tvAllMatches = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMatches == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_empty_status;
      TextView tvEmptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStatus == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      TextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast here requires the root to be a
      // `LinearLayout`.
      return new FragmentChatBinding((LinearLayout) rootView, appBarLayout, btnCloseTip,
          btnEnableNotification, btnFindFriend, etSearchBar, ivHeader, layoutAppBarContent,
          layoutEmptyStatus, layoutHeader, layoutNewMatches, layoutNotificationTip, layoutSearchBar,
          list, loadingProgress, myRedPoint, redPointAllMatches, rvMatches, swipeRefreshLayout,
          tvAddCode, tvAllMatches, tvChat, tvEmptyStatus, tvMessages, tvStatus);
    }
    // `getResourceName` turns the int id into its `package:type/name` form, so the message shows a
    // name ending in, for example, `id/tv_status` rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // In this path nothing is returned; the exception reaches callers of both `inflate` and
    // `bind`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
