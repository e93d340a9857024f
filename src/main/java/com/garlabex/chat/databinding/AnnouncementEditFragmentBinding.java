/*
 * Binds the announcement_edit_fragment layout: a LinearLayout root holding a CommonActionBar, an
 * EditText with id et_announcement and a TextView with id tv_page_title. Both inflate overloads
 * inflate that layout and delegate to bind. bind looks the three children up in that order. It
 * returns an object whose fields never change, or throws a NullPointerException naming the first
 * absent id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class AnnouncementEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element with id common_actionbar must be a CommonActionBar or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonActionBar commonActionbar;

  /**
   * Typed EditText, so callers can read and change the entered text directly through this
   * reference.
   */
  @NonNull
  public final EditText etAnnouncement;

  @NonNull
  public final TextView tvPageTitle;

  private AnnouncementEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etAnnouncement,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etAnnouncement = etAnnouncement;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the new root rather than the parent, which is
    // what bind needs. Attaching, if asked for, is done by addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.announcement_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementEditFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its id can be reported.
    int id;
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      // Reached only if common_actionbar was found; a layout missing both it and et_announcement
      // reports only common_actionbar.
      id = R.id.et_announcement;
      EditText etAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // All three children were found; the cast of the root throws ClassCastException unless it is
      // a LinearLayout.
      return new AnnouncementEditFragmentBinding((LinearLayout) rootView, commonActionbar,
          etAnnouncement, tvPageTitle);
    }
    // getResourceName gives text of the form package:id/tv_page_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
