/*
 * Wraps the dialog_instant_voice_call_rules layout, whose root must be a LinearLayout holding a
 * TextView with id btn_got_it. Inflation flows through the three-argument inflate into bind, which
 * resolves that single view and returns a binding that exposes it as btnGotIt alongside getRoot.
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

public final class DialogInstantVoiceCallRulesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnGotIt;

    private DialogInstantVoiceCallRulesBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnGotIt) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInstantVoiceCallRulesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no LayoutParams from a container
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInstantVoiceCallRulesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_instant_voice_call_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInstantVoiceCallRulesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.btn_got_it;
            TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even though
            // btn_got_it was found.
            return new DialogInstantVoiceCallRulesBinding((LinearLayout) rootView, btnGotIt);
        }
        // Resources.getResourceName yields the full package:type/entry name, so the message names
        // the exact id that was absent; an id unknown to the resources makes it throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
