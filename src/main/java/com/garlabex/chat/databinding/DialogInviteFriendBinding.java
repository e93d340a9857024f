/*
 * Ties the dialog_invite_friend layout to six views under a RelativeLayout root: a
 * DrawableCenterTextView, four TextViews and an ImageView. Callers inflate through either overload
 * or pass an existing root to bind. Both paths meet in bind, which looks the views up in a fixed
 * order and builds the binding only when every one is present. The instance keeps no state beyond
 * these final references.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.DrawableCenterTextView;

public final class DialogInviteFriendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as DrawableCenterTextView, so the view with id btn_invite_snap must be that class
     * or a subclass for bind to succeed.
     */
    @NonNull
    public final DrawableCenterTextView btnInviteSnap;

    @NonNull
    public final TextView btnShareInvite;

    @NonNull
    public final ImageView ivX;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvTitle;

    private DialogInviteFriendBinding(@NonNull RelativeLayout rootView,
            @NonNull DrawableCenterTextView btnInviteSnap, @NonNull TextView btnShareInvite,
            @NonNull ImageView ivX, @NonNull TextView tvCopy, @NonNull TextView tvLink,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnInviteSnap = btnInviteSnap;
        this.btnShareInvite = btnShareInvite;
        this.ivX = ivX;
        this.tvCopy = tvCopy;
        this.tvLink = tvLink;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root receives no LayoutParams from a container; whoever
        // adds getRoot() later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater returns the layout root instead of parent, which is
        // what bind expects to receive and cast.
        View root = inflater.inflate(R.layout.dialog_invite_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view tree, but rootView itself must be a RelativeLayout, or
     * the cast at the end throws ClassCastException.
     */
    @NonNull
    public static DialogInviteFriendBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.btn_invite_snap;
            DrawableCenterTextView btnInviteSnap = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteSnap == null) {
                break missingId;
            }

            id = R.id.btn_share_invite;
            TextView btnShareInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnShareInvite == null) {
                break missingId;
            }

            // ivX is resolved third, so a missing iv_x is reported only when btn_invite_snap and
            // btn_share_invite were both found.
            id = R.id.iv_x;
            ImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogInviteFriendBinding((RelativeLayout) rootView, btnInviteSnap,
                    btnShareInvite, ivX, tvCopy, tvLink, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
