/*
 * Binds the college join success screen. `inflate` builds the `fragment_college_join_success`
 * tree, and `bind` looks up four child views by id, constructing the holder only if all of them
 * exist. The first missing id, in the order `btn_join`, `common_actionbar`, `tv_message`,
 * `tv_title`, ends binding with a `NullPointerException` carrying its resource name.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;

public final class FragmentCollegeJoinSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as `TextView`, so the view with id `btn_join` must be a `TextView` or a subclass, or
   * `bind` fails with `ClassCastException` when assigning it.
   */
  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final TextView tvMessage;

  /**
   * Declared as `ImageView`, so `bind` requires the view under `tv_title` to be an `ImageView` or
   * a subclass.
   */
  @NonNull
  public final ImageView tvTitle;

  private FragmentCollegeJoinSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnJoin, @NonNull CommonActionBar commonActionbar,
      @NonNull TextView tvMessage, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.commonActionbar = commonActionbar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollegeJoinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null. Inflation always detaches first and
   * adds afterwards, so `bind` sees the layout root.
   */
  @NonNull
  public static FragmentCollegeJoinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_college_join_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollegeJoinSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_join;
      TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the outermost element of
      // `fragment_college_join_success` to be a `ConstraintLayout`.
      return new FragmentCollegeJoinSuccessBinding((ConstraintLayout) rootView, btnJoin,
          commonActionbar, tvMessage, tvTitle);
    }
    // `id` still holds the failed lookup, which `getResourceName` turns into a readable
    // `package:type/name` string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
