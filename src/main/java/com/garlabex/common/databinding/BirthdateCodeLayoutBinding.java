/*
 * Binds the birthdate_code_layout view tree to typed fields. inflate builds the tree and hands its
 * root to bind. bind looks up thirteen child ids in a fixed order and passes them, with the root,
 * to the private constructor. The root must be a ConstraintLayout, and it is stored twice, as
 * rootView and as clVerifyCode. After construction the object only holds these references and
 * never looks views up again.
 */
package com.garlabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.common.R;

@SuppressWarnings("all")
public final class BirthdateCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking this up by id.
   */
  @NonNull
  public final ConstraintLayout clVerifyCode;

  @NonNull
  public final EditText editEmpty;

  @NonNull
  public final LinearLayout layoutEdits;

  @NonNull
  public final EditText tvD1;

  @NonNull
  public final EditText tvD2;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final EditText tvM1;

  @NonNull
  public final EditText tvM2;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final EditText tvY1;

  @NonNull
  public final EditText tvY2;

  @NonNull
  public final EditText tvY3;

  @NonNull
  public final EditText tvY4;

  @NonNull
  public final TextView tvYear;

  private BirthdateCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVerifyCode, @NonNull EditText editEmpty,
      @NonNull LinearLayout layoutEdits, @NonNull EditText tvD1, @NonNull EditText tvD2,
      @NonNull TextView tvDay, @NonNull EditText tvM1, @NonNull EditText tvM2,
      @NonNull TextView tvMonth, @NonNull EditText tvY1, @NonNull EditText tvY2,
      @NonNull EditText tvY3, @NonNull EditText tvY4, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clVerifyCode = clVerifyCode;
    this.editEmpty = editEmpty;
    this.layoutEdits = layoutEdits;
    this.tvD1 = tvD1;
    this.tvD2 = tvD2;
    this.tvDay = tvDay;
    this.tvM1 = tvM1;
    this.tvM2 = tvM2;
    this.tvMonth = tvMonth;
    this.tvY1 = tvY1;
    this.tvY2 = tvY2;
    this.tvY3 = tvY3;
    this.tvY4 = tvY4;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdateCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdateCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; attaching is done by hand below, and that needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.birthdate_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdateCodeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the lookup in progress, so a break leaves it on the missing view's id. When
    // several views are missing, this order decides which one is reported.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any
      // lookup runs.
      ConstraintLayout clVerifyCode = (ConstraintLayout) rootView;

      id = R.id.edit_empty;
      // A view with this id that is not an EditText fails with ClassCastException, not with the
      // missing-view error below.
      EditText editEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editEmpty == null) {
        break missingId;
      }

      id = R.id.layout_edits;
      LinearLayout layoutEdits = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdits == null) {
        break missingId;
      }

      id = R.id.tv_d1;
      EditText tvD1 = ViewBindings.findChildViewById(rootView, id);
      if (tvD1 == null) {
        break missingId;
      }

      id = R.id.tv_d2;
      EditText tvD2 = ViewBindings.findChildViewById(rootView, id);
      if (tvD2 == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_m1;
      EditText tvM1 = ViewBindings.findChildViewById(rootView, id);
      if (tvM1 == null) {
        break missingId;
      }

      id = R.id.tv_m2;
      EditText tvM2 = ViewBindings.findChildViewById(rootView, id);
      if (tvM2 == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_y1;
      EditText tvY1 = ViewBindings.findChildViewById(rootView, id);
      if (tvY1 == null) {
        break missingId;
      }

      id = R.id.tv_y2;
      EditText tvY2 = ViewBindings.findChildViewById(rootView, id);
      if (tvY2 == null) {
        break missingId;
      }

      id = R.id.tv_y3;
      EditText tvY3 = ViewBindings.findChildViewById(rootView, id);
      if (tvY3 == null) {
        break missingId;
      }

      id = R.id.tv_y4;
      EditText tvY4 = ViewBindings.findChildViewById(rootView, id);
      if (tvY4 == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new BirthdateCodeLayoutBinding((ConstraintLayout) rootView, clVerifyCode, editEmpty,
          layoutEdits, tvD1, tvD2, tvDay, tvM1, tvM2, tvMonth, tvY1, tvY2, tvY3, tvY4, tvYear);
    }
    // Example: with tv_m1 absent, the six lookups before it pass, id stays R.id.tv_m1, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown, never returned as null, so no caller ever gets a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
