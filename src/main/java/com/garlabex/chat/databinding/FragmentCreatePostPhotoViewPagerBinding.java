/*
 * Binds the four views of the fragment_create_post_photo_view_pager layout to typed fields.
 * inflate builds the tree from that layout and passes its root to bind, which resolves each child
 * by id. bind stops with an exception naming the first child it cannot find. Unlike several
 * sibling bindings, the root here is a RelativeLayout.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DisplayCutoutRelativeLayout;

public final class FragmentCreatePostPhotoViewPagerBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). bind casts the inflated root to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager imagesViewpager;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Uses the project's DisplayCutoutRelativeLayout type, so the view with id title must be of that
   * class.
   */
  @NonNull
  public final DisplayCutoutRelativeLayout title;

  private FragmentCreatePostPhotoViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager imagesViewpager, @NonNull ImageView ivClose, @NonNull ImageView ivDelete,
      @NonNull DisplayCutoutRelativeLayout title) {
    this.rootView = rootView;
    this.imagesViewpager = imagesViewpager;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePostPhotoViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePostPhotoViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater produce fitting layout params. Attachment is done
    // explicitly below so it happens before bind.
    View root = inflater.inflate(R.layout.fragment_create_post_photo_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePostPhotoViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Lookups go in a fixed order, and each break leaves id on the failing view. For example, if
    // iv_close is absent, images_viewpager has already been found and id holds R.id.iv_close.
    missingId: {
      id = R.id.images_viewpager;
      ViewPager imagesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imagesViewpager == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.title;
      DisplayCutoutRelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Constructed only when all four children exist. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentCreatePostPhotoViewPagerBinding((RelativeLayout) rootView, imagesViewpager,
          ivClose, ivDelete, title);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
