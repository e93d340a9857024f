/*
 * Binds rematch_fragment, whose root is a FitSystemConstrainLayout, to a TextView, a CardStackView
 * and an ImageView. inflate builds the view tree and delegates to bind. bind looks up the three
 * children in turn and returns a binding only when all of them exist; otherwise it throws, naming
 * the first absent id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.amour.view.cardstackview.CardStackView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.FitSystemConstrainLayout;

public final class RematchFragmentBinding implements ViewBinding {
  @NonNull
  private final FitSystemConstrainLayout rootView;

  @NonNull
  public final TextView btnRematch;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final ImageView icX;

  private RematchFragmentBinding(@NonNull FitSystemConstrainLayout rootView,
      @NonNull TextView btnRematch, @NonNull CardStackView cardStackView,
      @NonNull ImageView icX) {
    this.rootView = rootView;
    this.btnRematch = btnRematch;
    this.cardStackView = cardStackView;
    this.icX = icX;
  }

  @Override
  @NonNull
  public FitSystemConstrainLayout getRoot() {
    // Returns the concrete root type, narrower than the View declared by ViewBinding, so callers
    // get FitSystemConstrainLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static RematchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RematchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rematch_fragment, parent, false);
    // The view is added by hand because the inflater was told not to attach. When attachToParent
    // is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RematchFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_rematch;
      TextView btnRematch = ViewBindings.findChildViewById(rootView, id);
      if (btnRematch == null) {
        break missingId;
      }

      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.ic_x;
      ImageView icX = ViewBindings.findChildViewById(rootView, id);
      if (icX == null) {
        break missingId;
      }

      // A root that is not a FitSystemConstrainLayout fails here with ClassCastException, after
      // all three children were already found.
      return new RematchFragmentBinding((FitSystemConstrainLayout) rootView, btnRematch,
          cardStackView, icX);
    }
    // Example: if btn_rematch and card_stack_view resolve but ic_x does not, id still holds
    // R.id.ic_x and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
