/*
 * Binds the instant match fragment layout to nine typed child views plus its ConstraintLayout
 * root. inflate builds the tree from R.layout.instant_match_fragment and passes it to bind. bind
 * finds every child in a fixed order or throws naming the first missing one, then calls the
 * private constructor. The root is kept private and returned by getRoot(). layoutLoading is a
 * separate ConstraintLayout found by lookup, not the root.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlabex.chat.R;
import com.garlabex.common.ui.CommonActionBar;
import com.garlabex.common.ui.DrawableCenterTextView;
import com.garlabex.mario.ui.DanmakuLayout;
import com.garlabex.mario.ui.VoiceCallLoadingView;

public final class InstantMatchFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DrawableCenterTextView btnMatchAgain;

    @NonNull
    public final DrawableCenterTextView btnStartAgain;

    @NonNull
    public final CommonActionBar commonActionbar;

    @NonNull
    public final DanmakuLayout danmakuLayout;

    @NonNull
    public final ConstraintLayout layoutLoading;

    @NonNull
    public final LinearLayout layoutMatchAgain;

    @NonNull
    public final LinearLayout layoutStartAgain;

    @NonNull
    public final VoiceCallLoadingView loading;

    @NonNull
    public final TextView tvTip;

    /**
     * Takes the views in the same order as the fields. Only bind calls it, and only after every
     * lookup has succeeded.
     */
    private InstantMatchFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DrawableCenterTextView btnMatchAgain,
            @NonNull DrawableCenterTextView btnStartAgain,
            @NonNull CommonActionBar commonActionbar,
            @NonNull DanmakuLayout danmakuLayout,
            @NonNull ConstraintLayout layoutLoading,
            @NonNull LinearLayout layoutMatchAgain,
            @NonNull LinearLayout layoutStartAgain,
            @NonNull VoiceCallLoadingView loading,
            @NonNull TextView tvTip
    ) {
        this.rootView = rootView;
        this.btnMatchAgain = btnMatchAgain;
        this.btnStartAgain = btnStartAgain;
        this.commonActionbar = commonActionbar;
        this.danmakuLayout = danmakuLayout;
        this.layoutLoading = layoutLoading;
        this.layoutMatchAgain = layoutMatchAgain;
        this.layoutStartAgain = layoutStartAgain;
        this.loading = loading;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params have no parent to resolve against
     * and the caller attaches getRoot() itself.
     */
    @NonNull
    public static InstantMatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstantMatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds to parent afterwards. When attachToParent is true, parent
        // must be non-null or addView is called on null.
        View root = inflater.inflate(R.layout.instant_match_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstantMatchFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. After a break it still names the view whose
        // lookup returned null, which the message below reports.
        int id;
        // The labeled block lets any of the nine null checks jump straight to the shared error
        // path. The block ends in a return, so control reaches the code after it only through a
        // break.
        missingId: {
            id = R.id.btn_match_again;
            DrawableCenterTextView btnMatchAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnMatchAgain == null) {
                break missingId;
            }

            id = R.id.btn_start_again;
            DrawableCenterTextView btnStartAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnStartAgain == null) {
                break missingId;
            }

            id = R.id.common_actionbar;
            CommonActionBar commonActionbar = ViewBindings.findChildViewById(rootView, id);
            if (commonActionbar == null) {
                break missingId;
            }

            id = R.id.danmaku_layout;
            DanmakuLayout danmakuLayout = ViewBindings.findChildViewById(rootView, id);
            if (danmakuLayout == null) {
                break missingId;
            }

            // Unlike the root, layoutLoading is looked up among the root's children, so it is a
            // nested ConstraintLayout with that ID. A view of another class there throws
            // ClassCastException.
            id = R.id.layout_loading;
            ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.layout_match_again;
            LinearLayout layoutMatchAgain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMatchAgain == null) {
                break missingId;
            }

            id = R.id.layout_start_again;
            LinearLayout layoutStartAgain = ViewBindings.findChildViewById(rootView, id);
            if (layoutStartAgain == null) {
                break missingId;
            }

            id = R.id.loading;
            VoiceCallLoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a
            // ConstraintLayout passes every lookup and then throws ClassCastException.
            return new InstantMatchFragmentBinding((ConstraintLayout) rootView, btnMatchAgain,
                    btnStartAgain, commonActionbar, danmakuLayout, layoutLoading, layoutMatchAgain,
                    layoutStartAgain, loading, tvTip);
        }
        // Example: if danmaku_layout is absent, the first three lookups succeed, id holds
        // R.id.danmaku_layout at the break, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
