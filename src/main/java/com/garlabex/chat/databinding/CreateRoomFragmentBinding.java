/*
 * Gives typed access to the create_room_fragment layout, a LinearLayout root with three required
 * children. inflate inflates the layout and passes its root to bind. bind finds btn_continue, ic_x
 * and rv_suggestions by id in that order and builds the binding, or throws a NullPointerException
 * naming the first one absent.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class CreateRoomFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView icX;

  @NonNull
  public final RecyclerView rvSuggestions;

  private CreateRoomFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull ImageView icX, @NonNull RecyclerView rvSuggestions) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.icX = icX;
    this.rvSuggestions = rvSuggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so parent must be non-null when
    // attachToParent is true, and bind runs only after that attach.
    View root = inflater.inflate(R.layout.create_room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRoomFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ic_x;
      ImageView icX = ViewBindings.findChildViewById(rootView, id);
      if (icX == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast to LinearLayout still throws
      // ClassCastException for a root of another type.
      return new CreateRoomFragmentBinding((LinearLayout) rootView, btnContinue, icX, rvSuggestions);
    }
    // id holds the last value assigned, which is the one whose lookup failed: if only
    // rv_suggestions is missing, the name ends in id/rv_suggestions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
