/*
 * Binds the item_audience layout to an avatar view, three image views and a position TextView
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind, which finds each
 * child in a fixed order and either calls the private constructor with all five or throws naming
 * the first one missing. The root is kept private and reached only through getRoot().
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

import com.garlabex.chat.R;
import com.garlabex.chat.ui.LMKAvatarView;

public final class ItemAudienceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LMKAvatarView ivAvatar;

    @NonNull
    public final ImageView ivGiftRank;

    @NonNull
    public final ImageView ivLevelBadge;

    @NonNull
    public final ImageView ivManagerTag;

    @NonNull
    public final TextView tvPosition;

    private ItemAudienceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LMKAvatarView ivAvatar,
            @NonNull ImageView ivGiftRank,
            @NonNull ImageView ivLevelBadge,
            @NonNull ImageView ivManagerTag,
            @NonNull TextView tvPosition
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivGiftRank = ivGiftRank;
        this.ivLevelBadge = ivLevelBadge;
        this.ivManagerTag = ivManagerTag;
        this.tvPosition = tvPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds to parent, so when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_audience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each ID in id before looking it up, so the value left after a break identifies the
     * view that returned null. A view found with the wrong class throws ClassCastException at its
     * assignment instead of reaching the break.
     */
    @NonNull
    public static ItemAudienceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            LMKAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_gift_rank;
            ImageView ivGiftRank = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftRank == null) {
                break missingId;
            }

            // Example: if iv_avatar and iv_gift_rank are found but iv_level_badge is not, the
            // break leaves id at R.id.iv_level_badge, and iv_manager_tag and tv_position are never
            // searched.
            id = R.id.iv_level_badge;
            ImageView ivLevelBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelBadge == null) {
                break missingId;
            }

            id = R.id.iv_manager_tag;
            ImageView ivManagerTag = ViewBindings.findChildViewById(rootView, id);
            if (ivManagerTag == null) {
                break missingId;
            }

            id = R.id.tv_position;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            // The root cast happens only after all five lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ItemAudienceBinding((ConstraintLayout) rootView, ivAvatar, ivGiftRank,
                    ivLevelBadge, ivManagerTag, tvPosition);
        }
        // Reached only by a break. getResourceName converts the int ID into a readable resource
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
