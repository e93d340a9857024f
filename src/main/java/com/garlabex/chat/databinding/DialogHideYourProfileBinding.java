/*
 * Binds the dialog_hide_your_profile layout to typed fields: either inflate method inflates that
 * layout and hands its root to bind, which looks up the two TextViews by id and stores them with
 * the root in an immutable instance. Callers reach the dialog's views through btnCancel and
 * btnHide, and through getRoot, which returns the same RelativeLayout that was bound.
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

public final class DialogHideYourProfileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnHide;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private DialogHideYourProfileBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView btnCancel,
            @NonNull TextView btnHide) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnHide = btnHide;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHideYourProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHideYourProfileBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated layout root rather than the
        // parent, while parent still supplies its LayoutParams; attaching happens on the next line
        // instead.
        View root = inflater.inflate(R.layout.dialog_hide_your_profile, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHideYourProfileBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_hide;
            TextView btnHide = ViewBindings.findChildViewById(rootView, id);
            if (btnHide == null) {
                break missingId;
            }

            return new DialogHideYourProfileBinding((RelativeLayout) rootView, btnCancel, btnHide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
