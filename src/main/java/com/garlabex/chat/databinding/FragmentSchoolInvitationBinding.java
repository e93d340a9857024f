/*
 * Binds the school invitation layout: a LinearLayout with a contact input field, two image views,
 * a contacts RecyclerView and two text labels. Callers get a binding either from a LayoutInflater
 * through inflate or from an existing view through bind. Only bind does the lookups, so every
 * binding is built through it. Every field is final and non-null once the binding is returned.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class FragmentSchoolInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final ImageView ivActionbarLeft;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final TextView tvInvites;

  @NonNull
  public final TextView tvPending;

  private FragmentSchoolInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContact, @NonNull ImageView iconContact,
      @NonNull ImageView ivActionbarLeft, @NonNull RecyclerView rvContacts,
      @NonNull TextView tvInvites, @NonNull TextView tvPending) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.iconContact = iconContact;
    this.ivActionbarLeft = ivActionbarLeft;
    this.rvContacts = rvContacts;
    this.tvInvites = tvInvites;
    this.tvPending = tvPending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no container
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. It is attached on the next line only when asked, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_school_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInvitationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Six lookups run in declaration order, and the first null breaks out with id naming that
    // view. For example, a missing rv_contacts ends the search before tv_invites and tv_pending
    // are checked.
    missingId: {
      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.icon_contact;
      ImageView iconContact = ViewBindings.findChildViewById(rootView, id);
      if (iconContact == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_left;
      ImageView ivActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarLeft == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.tv_invites;
      TextView tvInvites = ViewBindings.findChildViewById(rootView, id);
      if (tvInvites == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      // Reached only when all six children were found. rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragmentSchoolInvitationBinding((LinearLayout) rootView, etContact, iconContact,
          ivActionbarLeft, rvContacts, tvInvites, tvPending);
    }
    // getResourceName converts the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
