/*
 * Binds post_notification_fragment, a LinearLayout root holding a CommonActionBar, a TextView and
 * a RecyclerView. inflate creates the view and always passes it to bind. bind requires all three
 * children, checking them in order common_actionbar, no_notification_tip, rv_notifications, and
 * throws on the first one absent.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class PostNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final TextView noNotificationTip;

  @NonNull
  public final RecyclerView rvNotifications;

  private PostNotificationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull TextView noNotificationTip,
      @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.noNotificationTip = noNotificationTip;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated layout rather than parent, while parent still
    // provides layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.post_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostNotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.no_notification_tip;
      TextView noNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationTip == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new PostNotificationFragmentBinding((LinearLayout) rootView, commonActionbar,
          noNotificationTip, rvNotifications);
    }
    // Example: if common_actionbar and no_notification_tip are found but rv_notifications is not,
    // id still holds R.id.rv_notifications, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
