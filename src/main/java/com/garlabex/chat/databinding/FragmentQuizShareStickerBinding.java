/*
 * Binds the quiz share sticker layout, exposing its avatar image, content container, share content
 * container and a view_root child as typed fields. inflate builds fragment_quiz_share_sticker and
 * optionally adds it to a parent before calling bind. bind looks up the four children in order and
 * returns a binding only when all are present. It has the same avatar and container fields as the
 * response sticker binding, but no response rows.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class FragmentQuizShareStickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final ConstraintLayout layoutShareContent;

    @NonNull
    public final ConstraintLayout viewRoot;

    /**
     * Only bind calls this, after checking every argument against null.
     */
    private FragmentQuizShareStickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView ivAvatar, @NonNull LinearLayout layoutContent,
            @NonNull ConstraintLayout layoutShareContent, @NonNull ConstraintLayout viewRoot) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutContent = layoutContent;
        this.layoutShareContent = layoutShareContent;
        this.viewRoot = viewRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizShareStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizShareStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root that bind
        // expects. If attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_quiz_share_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizShareStickerBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, and the error path after the labeled block reads it to name
        // the missing view. For example, if only layout_share_content is absent, the message names
        // that id.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_share_content;
            ConstraintLayout layoutShareContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutShareContent == null) {
                break missingId;
            }

            id = R.id.view_root;
            ConstraintLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
            if (viewRoot == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws.
            return new FragmentQuizShareStickerBinding((ConstraintLayout) rootView, ivAvatar,
                    layoutContent, layoutShareContent, viewRoot);
        }
        // Reached only by break, with id still holding the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
