/*
 * Inflates the item_school_invited layout, or wraps a view already inflated from it, and keeps
 * typed references to its ConstraintLayout root and three TextViews so callers need no repeated
 * lookups. Both inflate overloads end in bind, the only code that builds an instance. bind
 * resolves each child by ID and throws a NullPointerException naming the first absent ID. After
 * construction the object only holds these references.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemSchoolInvitedBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvSchoolName;

  private ItemSchoolInvitedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView tvMemberCount, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.tvMemberCount = tvMemberCount;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the parent can supply matching layout
    // params while the returned view stays the layout root. Attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_school_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolInvitedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. id still holds the ID
    // that was being searched.
    missingId: {
      id = R.id.btn_accept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      return new ItemSchoolInvitedBinding((ConstraintLayout) rootView, btnAccept, tvMemberCount,
          tvSchoolName);
    }
    // For example, if btn_accept is found but tv_member_count is not, id is R.id.tv_member_count
    // here. The message then carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
