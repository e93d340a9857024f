/*
 * Gives typed access to the views of the dialog_edit_birthday layout. Both inflate methods end in
 * bind, and bind can also take a root that was inflated elsewhere. bind looks up eight child views
 * by id in a fixed order. It builds the object only once every lookup succeeds, so no public field
 * is ever null.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.widget.BirthdateCodeLayout;

public final class DialogEditBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BirthdateCodeLayout birthdateCodeLayout;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final HorizontalScrollView layoutBirthday;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBirthdayAge;

  @NonNull
  public final TextView tvBirthdayError;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private DialogEditBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BirthdateCodeLayout birthdateCodeLayout, @NonNull TextView btnSave,
      @NonNull TextView desc, @NonNull ImageView ivX, @NonNull HorizontalScrollView layoutBirthday,
      @NonNull TextView title, @NonNull TextView tvBirthdayAge, @NonNull TextView tvBirthdayError) {
    this.rootView = rootView;
    this.birthdateCodeLayout = birthdateCodeLayout;
    this.btnSave = btnSave;
    this.desc = desc;
    this.ivX = ivX;
    this.layoutBirthday = layoutBirthday;
    this.title = title;
    this.tvBirthdayAge = tvBirthdayAge;
    this.tvBirthdayError = tvBirthdayError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent with attach set to false, so the parent only supplies layout
   * params. Attaching happens afterwards through addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static DialogEditBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the view it was searching for.
    // Falling through to the return means all eight views were found.
    missingId: {
      id = R.id.birthdate_code_layout;
      BirthdateCodeLayout birthdateCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateCodeLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      HorizontalScrollView layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_birthday_age;
      TextView tvBirthdayAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayAge == null) {
        break missingId;
      }

      id = R.id.tv_birthday_error;
      TextView tvBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayError == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed and requires the root to be a
      // ConstraintLayout.
      return new DialogEditBirthdayBinding((ConstraintLayout) rootView, birthdateCodeLayout,
          btnSave, desc, ivX, layoutBirthday, title, tvBirthdayAge, tvBirthdayError);
    }
    // Only a break reaches this point, so id names the first missing view in lookup order. If
    // birthdate_code_layout is found but btn_save is not, btn_save is reported even when later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
