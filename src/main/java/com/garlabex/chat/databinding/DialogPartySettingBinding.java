/*
 * Binds the six views of the dialog_party_setting layout, under a ConstraintLayout root, to typed
 * final fields: a save TextView, an EditText, an ImageView, a RecyclerView and two more TextViews.
 * Both inflate overloads create the tree from that layout and pass its root to bind. bind resolves
 * each child by id in field order and returns a binding whose fields are all non-null. If a child
 * is missing, it throws a NullPointerException naming the first absent id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogPartySettingBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must have one as its outermost element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  /**
   * The view under et_room_name must be an EditText; a view of another class under that id throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final ImageView ivX;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomType;

  private DialogPartySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etRoomName, @NonNull ImageView ivX, @NonNull RecyclerView rvTypes,
      @NonNull TextView tvName, @NonNull TextView tvRoomType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etRoomName = etRoomName;
    this.ivX = ivX;
    this.rvTypes = rvTypes;
    this.tvName = tvName;
    this.tvRoomType = tvRoomType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attaching is done
    // by the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_party_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the block is left with id still set to that view's id. For example,
    // if et_room_name is absent, the btn_save check passes and the message names et_room_name.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.rv_types;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, which is what the @NonNull fields rely on.
      return new DialogPartySettingBinding((ConstraintLayout) rootView, btnSave, etRoomName, ivX,
          rvTypes, tvName, tvRoomType);
    }
    // getResourceName gives the full resource name of the stored id, so the message names the
    // view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
