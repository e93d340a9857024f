/*
 * Binds the dialog_instant_voice_cool_down layout: the inflate overloads produce the layout root,
 * and bind pulls out btnGotIt and tvCountDown, failing with a NullPointerException that names the
 * first absent id. The resulting object holds only final references, so the same views are
 * returned for the life of the binding and nothing is looked up again.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;

public final class DialogInstantVoiceCoolDownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnGotIt;

    @NonNull
    public final TextView tvCountDown;

    private DialogInstantVoiceCoolDownBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnGotIt, @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInstantVoiceCoolDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInstantVoiceCoolDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attachToRoot false returns the layout root itself,
        // which bind needs to cast; a true flag would return parent instead.
        View root = inflater.inflate(R.layout.dialog_instant_voice_cool_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInstantVoiceCoolDownBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            // Lookups run in this order, so when both views are absent the message reports
            // btn_got_it, and tv_count_down is reported only when btn_got_it exists but
            // tv_count_down does not.
            id = R.id.btn_got_it;
            TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            return new DialogInstantVoiceCoolDownBinding((LinearLayout) rootView, btnGotIt,
                    tvCountDown);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
