/*
 * Connects the dialog_instant_voice_match_profile layout to ten typed fields: six TextViews, an
 * LMKAvatarView, a LinearLayout, a RelativeLayout and a RecyclerView. inflate always inflates
 * detached, optionally adds the root to parent, then passes it to bind. bind resolves the ten ids
 * one by one and constructs the binding only if all of them are found. The first absent id aborts
 * the rest and is reported by name in a NullPointerException. Views are held as public final
 * references, so callers read and configure them directly but cannot swap them.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class DialogInstantVoiceMatchProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnEnterCall;

    @NonNull
    public final LMKAvatarView ivAvatar;

    @NonNull
    public final LinearLayout layoutMatchAction;

    @NonNull
    public final RelativeLayout layoutMatchStatus;

    /**
     * Only the RecyclerView widget is bound; no adapter or layout manager is set here, so callers
     * supply them before it can show items.
     */
    @NonNull
    public final RecyclerView rvInterests;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvInterest;

    @NonNull
    public final TextView tvMatchStatus;

    @NonNull
    public final TextView tvQuite;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order matches the call in bind; adjacent parameters of the same type, such as
     * tvCountDown and tvInterest, could be swapped silently if either side is edited alone.
     */
    private DialogInstantVoiceMatchProfileBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnEnterCall, @NonNull LMKAvatarView ivAvatar,
            @NonNull LinearLayout layoutMatchAction, @NonNull RelativeLayout layoutMatchStatus,
            @NonNull RecyclerView rvInterests, @NonNull TextView tvCountDown,
            @NonNull TextView tvInterest, @NonNull TextView tvMatchStatus,
            @NonNull TextView tvQuite, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnEnterCall = btnEnterCall;
        this.ivAvatar = ivAvatar;
        this.layoutMatchAction = layoutMatchAction;
        this.layoutMatchStatus = layoutMatchStatus;
        this.rvInterests = rvInterests;
        this.tvCountDown = tvCountDown;
        this.tvInterest = tvInterest;
        this.tvMatchStatus = tvMatchStatus;
        this.tvQuite = tvQuite;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInstantVoiceMatchProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInstantVoiceMatchProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value, which bind casts to
        // LinearLayout; parent only lends LayoutParams.
        View root = inflater.inflate(R.layout.dialog_instant_voice_match_profile, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInstantVoiceMatchProfileBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.btn_enter_call;
            TextView btnEnterCall = ViewBindings.findChildViewById(rootView, id);
            if (btnEnterCall == null) {
                break missingId;
            }

            // findChildViewById infers LMKAvatarView from the assignment, so a view with this id
            // of another class fails with ClassCastException here rather than with the
            // missing-view message.
            id = R.id.iv_avatar;
            LMKAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_match_action;
            LinearLayout layoutMatchAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutMatchAction == null) {
                break missingId;
            }

            id = R.id.layout_match_status;
            RelativeLayout layoutMatchStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutMatchStatus == null) {
                break missingId;
            }

            id = R.id.rv_interests;
            RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
            if (rvInterests == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_interest;
            TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvInterest == null) {
                break missingId;
            }

            id = R.id.tv_match_status;
            TextView tvMatchStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchStatus == null) {
                break missingId;
            }

            id = R.id.tv_quite;
            TextView tvQuite = ViewBindings.findChildViewById(rootView, id);
            if (tvQuite == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. For example, if only tv_interest is
            // absent, the six lookups before it succeed, the break skips tv_match_status, tv_quite
            // and tv_title, and this line never runs.
            return new DialogInstantVoiceMatchProfileBinding((LinearLayout) rootView, btnEnterCall,
                    ivAvatar, layoutMatchAction, layoutMatchStatus, rvInterests, tvCountDown,
                    tvInterest, tvMatchStatus, tvQuite, tvTitle);
        }
        // The full resource name, including package and type, identifies which of the ten ids was
        // the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
