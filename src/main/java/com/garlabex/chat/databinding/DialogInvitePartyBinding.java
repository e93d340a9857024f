/*
 * Binds the dialog_invite_party layout, whose ConstraintLayout root holds btnAdd, a
 * SimpleDraweeView avatar, ivX, and three TextViews for room name, school name and title. The
 * inflate overloads create the view tree and delegate to bind. bind resolves each id in
 * declaration order and either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find. Every field is final and non-null once construction
 * succeeds.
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

public final class DialogInvitePartyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final ImageView ivX;

    @NonNull
    public final TextView tvRoomName;

    @NonNull
    public final TextView tvSchoolName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views already checked by bind; keeping the constructor private stops a binding from
     * existing with a null field.
     */
    private DialogInvitePartyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd,
            @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivX,
            @NonNull TextView tvRoomName, @NonNull TextView tvSchoolName,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.ivAvatar = ivAvatar;
        this.ivX = ivX;
        this.tvRoomName = tvRoomName;
        this.tvSchoolName = tvSchoolName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInvitePartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInvitePartyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation with attachToRoot false returns the ConstraintLayout root itself, so bind can
        // cast it; attaching, if asked for, is done explicitly next.
        View root = inflater.inflate(R.layout.dialog_invite_party, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here, after inflation has already run.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInvitePartyBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.btn_add;
            TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // The id iv_avatar is also used in other layouts; findChildViewById searches only
            // inside rootView, so the match comes from this dialog's tree.
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_x;
            ImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            id = R.id.tv_school_name;
            TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogInvitePartyBinding((ConstraintLayout) rootView, btnAdd, ivAvatar, ivX,
                    tvRoomName, tvSchoolName, tvTitle);
        }
        // Example: with btn_add and iv_avatar found but iv_x absent, id is R.id.iv_x here, and the
        // message ends with its id/iv_x entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
