/*
 * Binds a view tree rooted at a LinearLayout to typed references: a ConstraintLayout and three
 * TextViews found below the root. inflate builds the tree from layout_intro_offer_2 and passes it
 * to bind, which also works on a view inflated elsewhere; bind checks the four ids in order and
 * throws a NullPointerException naming the first absent one.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class LayoutIntroOffer2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBtn;

  @NonNull
  public final TextView tv50Off;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final TextView tvGoPremium;

  /**
   * Reached only from bind, so no field is ever null.
   */
  private LayoutIntroOffer2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutBtn, @NonNull TextView tv50Off, @NonNull TextView tvCountTime,
      @NonNull TextView tvGoPremium) {
    this.rootView = rootView;
    this.layoutBtn = layoutBtn;
    this.tv50Off = tv50Off;
    this.tvCountTime = tvCountTime;
    this.tvGoPremium = tvGoPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroOffer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroOffer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the optional attach happens by hand below; when
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_intro_offer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroOffer2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return and falls through to the error path, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.layout_btn;
      // ViewBindings.findChildViewById searches only the root's children and their descendants, so
      // the root itself is never matched this way.
      ConstraintLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.tv_50_off;
      TextView tv50Off = ViewBindings.findChildViewById(rootView, id);
      if (tv50Off == null) {
        break missingId;
      }

      id = R.id.tv_count_time;
      TextView tvCountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTime == null) {
        break missingId;
      }

      id = R.id.tv_go_premium;
      TextView tvGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremium == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutIntroOffer2Binding((LinearLayout) rootView, layoutBtn, tv50Off, tvCountTime,
          tvGoPremium);
    }
    // If only tv_count_time is missing, layout_btn and tv_50_off pass, id holds the tv_count_time
    // id, and the message ends in "id/tv_count_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
