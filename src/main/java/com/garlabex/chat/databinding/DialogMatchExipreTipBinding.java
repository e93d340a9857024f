/*
 * Binds the three TextViews of the dialog_match_exipre_tip layout, under a RelativeLayout root, to
 * typed final fields. The inflate overloads build the tree from that layout and pass its root to
 * bind. bind finds btn_send, tv_keep and tv_title in that order and returns the binding. If any of
 * them is absent, it throws a NullPointerException naming the first missing id.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogMatchExipreTipBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout must use one at the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvTitle;

  private DialogMatchExipreTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView tvKeep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.tvKeep = tvKeep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchExipreTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchExipreTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the root, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_match_exipre_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchExipreTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the id whose lookup returned null, which the code after the block
    // reports.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tv_keep;
      TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMatchExipreTipBinding((RelativeLayout) rootView, btnSend, tvKeep, tvTitle);
    }
    // getResourceName converts that numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
