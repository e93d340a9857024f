/*
 * Maps the dialog_instant_voice_end_call layout, rooted at a ConstraintLayout, onto four TextView
 * fields: btnCancel, btnEndCall, tvDesc and tvWarnTip. Both inflate overloads end in bind, which
 * checks each id in turn and either builds the binding or throws with the name of the missing
 * view. getRoot then hands back the ConstraintLayout for a dialog or container to host.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogInstantVoiceEndCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnEndCall;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvWarnTip;

    /**
     * All four views must be non-null; bind guarantees this before calling here, and the fields
     * stay fixed afterward.
     */
    private DialogInstantVoiceEndCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnEndCall, @NonNull TextView tvDesc,
            @NonNull TextView tvWarnTip) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnEndCall = btnEndCall;
        this.tvDesc = tvDesc;
        this.tvWarnTip = tvWarnTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInstantVoiceEndCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching, which leaves the caller
        // to place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInstantVoiceEndCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_instant_voice_end_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInstantVoiceEndCallBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_end_call;
            TextView btnEndCall = ViewBindings.findChildViewById(rootView, id);
            if (btnEndCall == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_warn_tip;
            TextView tvWarnTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnTip == null) {
                break missingId;
            }

            // Casting here means a layout whose root is not a ConstraintLayout fails with
            // ClassCastException, not with the missing-view exception.
            return new DialogInstantVoiceEndCallBinding((ConstraintLayout) rootView, btnCancel,
                    btnEndCall, tvDesc, tvWarnTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
