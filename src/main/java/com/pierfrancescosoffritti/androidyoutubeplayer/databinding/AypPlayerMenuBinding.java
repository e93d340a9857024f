package com.pierfrancescosoffritti.androidyoutubeplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.R;

/**
 * 自定义Menu控件
 */
public final class AypPlayerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Menu root.
   */
  @NonNull
  public final LinearLayout menuRoot;

  /**
   * 由多个菜单项（有多少个就有多少行）的List组成
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * menuRoot and rootView are the same object, as set up in bind().
   */
  private AypPlayerMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuRoot,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.menuRoot = menuRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate ayp player menu binding.
   *
   * @param inflater the inflater
   *
   * @return the ayp player menu binding
   */
  @NonNull
  public static AypPlayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate ayp player menu binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   *
   * @return the ayp player menu binding
   */
  @NonNull
  public static AypPlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned rather than parent. When
    // attachToParent is true, parent must be non-null, and if bind() then throws, root stays added
    // to parent.
    View root = inflater.inflate(R.layout.ayp_player_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind ayp player menu binding.
   *
   * @param rootView the root view
   *
   * @return the ayp player menu binding
   */
  @NonNull
  public static AypPlayerMenuBinding bind(@NonNull View rootView) {
    // The root itself is the menu root; the required child is looked up and reported by
    // resource name if missing.
    int id;
    missingId: {
      // menuRoot is the root itself, so menuRoot and getRoot() return the same view. The cast runs
      // before the child lookup, so a root that is not a LinearLayout throws ClassCastException
      // even when the recycler view is present.
      LinearLayout menuRoot = (LinearLayout) rootView;

      id = R.id.recycler_view;
      // Only the recycler view is looked up. If it is missing, the break leaves id at
      // R.id.recycler_view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AypPlayerMenuBinding((LinearLayout) rootView, menuRoot, recyclerView);
    }
    // This is reached only through the break, so the message always names the recycler view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
