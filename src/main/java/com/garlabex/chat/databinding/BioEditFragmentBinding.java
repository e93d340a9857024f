/*
 * Binds the bio_edit_fragment layout: inflate builds the views and passes the root to bind, which
 * finds the action bar, the EditText et_about_me and the TextView tv_page_title by id and stores
 * them in final fields, or throws a NullPointerException naming the first missing id.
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

public final class BioEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final EditText etAboutMe;

  @NonNull
  public final TextView tvPageTitle;

  private BioEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull EditText etAboutMe,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.etAboutMe = etAboutMe;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BioEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BioEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type for layout params; attaching happens in the addView below,
    // so it comes before bind.
    View root = inflater.inflate(R.layout.bio_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BioEditFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; for example, if the action bar is found but et_about_me is not,
    // the break leaves id at R.id.et_about_me and the message names that id.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.et_about_me;
      EditText etAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (etAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new BioEditFragmentBinding((LinearLayout) rootView, commonActionbar, etAboutMe,
          tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
