/*
 * Binds the item_recommend_user_all_contact layout, whose root is a LinearLayout, to an image, a
 * ConstraintLayout container and two text views. inflate builds the tree and passes it to bind,
 * which checks each child in a fixed order and stops at the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class ItemRecommendUserAllContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ConstraintLayout layoutConnectContacts;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  /**
   * Private, so every instance comes from bind after all four lookups succeeded.
   */
  private ItemRecommendUserAllContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContact, @NonNull ConstraintLayout layoutConnectContacts,
      @NonNull TextView tvName, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.layoutConnectContacts = layoutConnectContacts;
    this.tvName = tvName;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserAllContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserAllContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root, not parent, is bound; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_recommend_user_all_contact, parent, false);
    // attachToParent true needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserAllContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_contact;
      // A view under this id whose class is not ImageView or a subclass throws ClassCastException
      // here instead of the missing-view error.
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.layout_connect_contacts;
      ConstraintLayout layoutConnectContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectContacts == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-rooted item bindings, the root here must be a LinearLayout; any
      // other root type throws ClassCastException after all child checks.
      return new ItemRecommendUserAllContactBinding((LinearLayout) rootView, ivContact,
          layoutConnectContacts, tvName, tvSource);
    }
    // Reports the first missing id in lookup order; if layout_connect_contacts and tv_source are
    // both absent, the message names layout_connect_contacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
