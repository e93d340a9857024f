/*
 * Gives typed access to the views of the dialog_edit_gender layout, whose root is a
 * RelativeLayout. The inflate methods inflate the layout and hand the root to bind. bind fetches
 * six child views by id and builds the object only when none is missing, so the public fields are
 * never null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogEditGenderBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind sets it by casting the view it was given, so a root of
   * any other class throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final ConstraintLayout layoutGender;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  private DialogEditGenderBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSave,
      @NonNull ImageView ivX, @NonNull ConstraintLayout layoutGender, @NonNull TextView title,
      @NonNull TextView tvBoy, @NonNull TextView tvGirl) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivX = ivX;
    this.layoutGender = layoutGender;
    this.title = title;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater without attaching, only for layout params. When attachToParent
   * is true the root is then added by addView, so a null parent combined with true fails at that
   * call.
   */
  @NonNull
  public static DialogEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the view that
    // was not found and the code after this block can name it.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      ConstraintLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      return new DialogEditGenderBinding((RelativeLayout) rootView, btnSave, ivX, layoutGender,
          title, tvBoy, tvGirl);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, a
    // layout lacking only tv_girl passes five lookups and reports tv_girl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
