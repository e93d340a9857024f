/*
 * Binds the nine views of the dialog_reveal_identity layout, including one avatar drawn by
 * CommonHeaderView and one by Fresco's SimpleDraweeView. inflate builds the layout from the given
 * LayoutInflater and passes the result to bind. bind looks up each id in a fixed order, stopping
 * at the first one that is absent. It constructs the binding only when all eight children are
 * present and the root is a ConstraintLayout. After construction the fields are final, so a
 * binding keeps pointing at the same views for its whole life.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonHeaderView;

public final class DialogRevealIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDontReveal;

  @NonNull
  public final TextView btnReveal;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as the app's CommonHeaderView, while ivAvatarReal is a SimpleDraweeView. The layout must
   * use exactly these classes, or subclasses of them, for the two avatar ids.
   */
  @NonNull
  public final CommonHeaderView ivAvatarAnonymous;

  @NonNull
  public final SimpleDraweeView ivAvatarReal;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAnonymousName;

  @NonNull
  public final TextView tvRealName;

  private DialogRevealIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDontReveal, @NonNull TextView btnReveal, @NonNull ImageView ivArrow,
      @NonNull CommonHeaderView ivAvatarAnonymous, @NonNull SimpleDraweeView ivAvatarReal,
      @NonNull TextView title, @NonNull TextView tvAnonymousName, @NonNull TextView tvRealName) {
    this.rootView = rootView;
    this.btnDontReveal = btnDontReveal;
    this.btnReveal = btnReveal;
    this.ivArrow = ivArrow;
    this.ivAvatarAnonymous = ivAvatarAnonymous;
    this.ivAvatarReal = ivAvatarReal;
    this.title = title;
    this.tvAnonymousName = tvAnonymousName;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRevealIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRevealIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same end result as attaching
    // directly, but it guarantees that the inflated layout's own root is the view passed to bind.
    View root = inflater.inflate(R.layout.dialog_reveal_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRevealIdentityBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // The lookups run in a fixed sequence. For example, if btn_dont_reveal is found but
      // btn_reveal is not, control breaks out with id set to R.id.btn_reveal, and the remaining
      // six lookups never run.
      id = R.id.btn_dont_reveal;
      TextView btnDontReveal = ViewBindings.findChildViewById(rootView, id);
      if (btnDontReveal == null) {
        break missingId;
      }

      id = R.id.btn_reveal;
      TextView btnReveal = ViewBindings.findChildViewById(rootView, id);
      if (btnReveal == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar_anonymous;
      CommonHeaderView ivAvatarAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAnonymous == null) {
        break missingId;
      }

      id = R.id.iv_avatar_real;
      // The Fresco view is found like any other; findChildViewById needs only a View subclass with
      // the matching id.
      SimpleDraweeView ivAvatarReal = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarReal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_anonymous_name;
      TextView tvAnonymousName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousName == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast to ConstraintLayout is the
      // last check and throws ClassCastException for a different root type.
      return new DialogRevealIdentityBinding((ConstraintLayout) rootView, btnDontReveal, btnReveal,
          ivArrow, ivAvatarAnonymous, ivAvatarReal, title, tvAnonymousName, tvRealName);
    }
    // getResourceName resolves the failing id to its package:id/entry name, so the exception names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
