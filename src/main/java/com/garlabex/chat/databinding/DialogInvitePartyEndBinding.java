/*
 * Binds the dialog_invite_party_end layout: a ConstraintLayout root with btnFollow, a
 * SimpleDraweeView avatar, ivX, a plain View named line and three TextViews. Inflation funnels
 * into bind, which finds each of the seven views by id in order and fails fast with a
 * NullPointerException naming the first missing id. The resulting binding is immutable and exposes
 * getRoot for the host to display.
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

public final class DialogInvitePartyEndBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnFollow;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final ImageView ivX;

    /**
     * Typed as plain View, so any widget class with id line satisfies the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvEnded;

    @NonNull
    public final TextView tvRoomName;

    /**
     * Seven views plus the root; arguments arrive in the same order as the lookups in bind.
     */
    private DialogInvitePartyEndBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnFollow, @NonNull SimpleDraweeView ivAvatar,
            @NonNull ImageView ivX, @NonNull View line, @NonNull TextView tvDesc,
            @NonNull TextView tvEnded, @NonNull TextView tvRoomName) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.ivAvatar = ivAvatar;
        this.ivX = ivX;
        this.line = line;
        this.tvDesc = tvDesc;
        this.tvEnded = tvEnded;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInvitePartyEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which leaves placement of getRoot() to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInvitePartyEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from returning parent, so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.dialog_invite_party_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInvitePartyEndBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.btn_follow;
            TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_x;
            ImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            // line is fourth in the lookup order; if it and tv_ended are both absent, only line is
            // reported, because the break happens before tv_ended is tried.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_ended;
            TextView tvEnded = ViewBindings.findChildViewById(rootView, id);
            if (tvEnded == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            // All seven lookups passed; the cast to ConstraintLayout is the last point that can
            // still fail.
            return new DialogInvitePartyEndBinding((ConstraintLayout) rootView, btnFollow,
                    ivAvatar, ivX, line, tvDesc, tvEnded, tvRoomName);
        }
        // id holds the failed lookup's resource id, and getResourceName turns it into a readable
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
