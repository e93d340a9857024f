package com.pierfrancescosoffritti.androidyoutubeplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.R;

/**
 * The type Ayp menu item binding.
 */
public final class AypMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Text.
   */
  @NonNull
  public final TextView text;

  /**
   * Only bind() calls this, after the text child was found, so neither field is ever null.
   */
  private AypMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate ayp menu item binding.
   *
   * @param inflater the inflater
   *
   * @return the ayp menu item binding
   */
  @NonNull
  public static AypMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate ayp menu item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   *
   * @return the ayp menu item binding
   */
  @NonNull
  public static AypMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned rather than parent. When
    // attachToParent is true, parent must be non-null, and if bind() then throws, root stays added
    // to parent.
    View root = inflater.inflate(R.layout.ayp_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind ayp menu item binding.
   *
   * @param rootView the root view
   *
   * @return the ayp menu item binding
   */
  @NonNull
  public static AypMenuItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by resource name.
    int id;
    missingId: {
      // text is the only required child. Its absence ends the lookup with id left at this value.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast runs only after text was found, and it throws ClassCastException if the root is
      // not a LinearLayout.
      return new AypMenuItemBinding((LinearLayout) rootView, text);
    }
    // This is reached only through the break, so id is always R.id.text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
