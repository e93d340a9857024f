package com.pierfrancescosoffritti.androidyoutubeplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.R;

/**
 * The type Ayp empty layout binding.
 */
public final class AypEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AypEmptyLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate ayp empty layout binding.
   *
   * @param inflater the inflater
   *
   * @return the ayp empty layout binding
   */
  @NonNull
  public static AypEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate ayp empty layout binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   *
   * @return the ayp empty layout binding
   */
  @NonNull
  public static AypEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.ayp_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind ayp empty layout binding.
   *
   * @param rootView the root view
   *
   * @return the ayp empty layout binding
   */
  @NonNull
  public static AypEmptyLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up. The root only has to be a FrameLayout, otherwise the cast throws
    // ClassCastException.
    return new AypEmptyLayoutBinding((FrameLayout) rootView);
  }
}
