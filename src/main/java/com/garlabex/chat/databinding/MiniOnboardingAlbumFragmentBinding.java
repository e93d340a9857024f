/*
 * Binds the album onboarding layout, a LinearLayout root holding the action bar, a RecyclerView of
 * selected media and two text labels. inflate creates the tree and passes it to bind, and bind,
 * also callable on its own, checks four descendant ids in order before building the holder.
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

public final class MiniOnboardingAlbumFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar commonActionbar;

  @NonNull
  public final RecyclerView rvSelectedMedia;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvTitleCopy;

  private MiniOnboardingAlbumFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar commonActionbar, @NonNull RecyclerView rvSelectedMedia,
      @NonNull TextView tvCopy, @NonNull TextView tvTitleCopy) {
    this.rootView = rootView;
    this.commonActionbar = commonActionbar;
    this.rvSelectedMedia = rvSelectedMedia;
    this.tvCopy = tvCopy;
    this.tvTitleCopy = tvTitleCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniOnboardingAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniOnboardingAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off in the inflater so that attaching is controlled only by attachToParent
    // through addView; parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.mini_onboarding_album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniOnboardingAlbumFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the break skips the remaining ids and the constructor; id still
    // holds the failed id, so a layout missing only tv_copy reports tv_copy, and tv_title_copy is
    // never checked.
    missingId: {
      id = R.id.common_actionbar;
      CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
      if (commonActionbar == null) {
        break missingId;
      }

      id = R.id.rv_selected_media;
      RecyclerView rvSelectedMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedMedia == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_title_copy;
      TextView tvTitleCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCopy == null) {
        break missingId;
      }

      return new MiniOnboardingAlbumFragmentBinding((LinearLayout) rootView, commonActionbar,
          rvSelectedMedia, tvCopy, tvTitleCopy);
    }
    // Resolves the numeric id to its resource name so the NullPointerException below names the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
