/*
 * Binds the item_contacts layout, a RelativeLayout root, to five children found by id in a fixed
 * order: btn_invite, btn_invite_done, iv_header, tv_name, tv_phone. inflate builds the tree from
 * R.layout.item_contacts, and bind resolves the children and the root into one object. A caller
 * then reaches each child through a field instead of repeated lookups. A missing id ends bind with
 * a NullPointerException naming that id.
 */
package com.garlabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.common.R;
import com.garlabex.common.ui.DrawableCenterButton;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
public final class ItemContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnInvite must be a DrawableCenterButton and ivHeader a CircleImageView; a plain Button or
   * ImageView under those ids fails with ClassCastException at lookup.
   */
  @NonNull
  public final DrawableCenterButton btnInvite;

  @NonNull
  public final TextView btnInviteDone;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ItemContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawableCenterButton btnInvite, @NonNull TextView btnInviteDone,
      @NonNull CircleImageView ivHeader, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.btnInviteDone = btnInviteDone;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that container even when attachToParent is
    // false; in that case the root is returned unattached.
    View root = inflater.inflate(R.layout.item_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_invite;
      DrawableCenterButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_invite_done;
      TextView btnInviteDone = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteDone == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemContactsBinding((RelativeLayout) rootView, btnInvite, btnInviteDone, ivHeader,
          tvName, tvPhone);
    }
    // Example: a root missing only tv_phone passes four lookups, leaves id at R.id.tv_phone, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
