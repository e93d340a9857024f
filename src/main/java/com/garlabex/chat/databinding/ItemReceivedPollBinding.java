/*
 * Binds the item_received_poll layout, a ConstraintLayout root holding two ImageButtons, three
 * ImageViews, a SimpleDraweeView, a RelativeLayout and two TextViews. inflate passes the inflated
 * root to bind, which checks nine ids in a fixed order and throws on the first missing one. The
 * types differ between fields: ivAvatar here is a plain ImageView, while ivPhoto is a
 * SimpleDraweeView. Each lookup is cast to its declared type, so a view present under the right id
 * but of another class fails with ClassCastException.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemReceivedPollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnPollReplay;

  @NonNull
  public final ImageButton btnPollShare;

  @NonNull
  public final ImageView icReceiveQuestionTip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final RelativeLayout ryLeft;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as ImageView, so only ImageView methods are available on it, whatever its name
   * suggests.
   */
  @NonNull
  public final ImageView tvPollReplayed;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller and passes nine views it has already checked for null.
   */
  private ItemReceivedPollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnPollReplay, @NonNull ImageButton btnPollShare,
      @NonNull ImageView icReceiveQuestionTip, @NonNull ImageView ivAvatar,
      @NonNull SimpleDraweeView ivPhoto, @NonNull RelativeLayout ryLeft, @NonNull TextView tvName,
      @NonNull ImageView tvPollReplayed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPollReplay = btnPollReplay;
    this.btnPollShare = btnPollShare;
    this.icReceiveQuestionTip = icReceiveQuestionTip;
    this.ivAvatar = ivAvatar;
    this.ivPhoto = ivPhoto;
    this.ryLeft = ryLeft;
    this.tvName = tvName;
    this.tvPollReplayed = tvPollReplayed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root bind expects; addView then
    // attaches it, needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_received_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedPollBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be named in the exception.
    int id;
    // Nine lookups run in the order listed. The first null breaks here with id unchanged, so, for
    // example, a missing iv_photo stops the search before ry_left, tv_name, tv_poll_replayed and
    // tv_time are tried.
    missingId: {
      id = R.id.btn_poll_replay;
      ImageButton btnPollReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnPollReplay == null) {
        break missingId;
      }

      id = R.id.btn_poll_share;
      ImageButton btnPollShare = ViewBindings.findChildViewById(rootView, id);
      if (btnPollShare == null) {
        break missingId;
      }

      id = R.id.ic_receive_question_tip;
      ImageView icReceiveQuestionTip = ViewBindings.findChildViewById(rootView, id);
      if (icReceiveQuestionTip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ry_left;
      RelativeLayout ryLeft = ViewBindings.findChildViewById(rootView, id);
      if (ryLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_poll_replayed;
      // The tv_poll_replayed id is bound to an ImageView, so that view must be an ImageView or a
      // subclass.
      ImageView tvPollReplayed = ViewBindings.findChildViewById(rootView, id);
      if (tvPollReplayed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all nine views are found.
      return new ItemReceivedPollBinding((ConstraintLayout) rootView, btnPollReplay, btnPollShare,
          icReceiveQuestionTip, ivAvatar, ivPhoto, ryLeft, tvName, tvPollReplayed, tvTime);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
