/*
 * Binds the item_account_deletion_category layout. inflate builds the tree, and bind resolves a
 * check icon, an inner RelativeLayout and a description TextView under a RelativeLayout root, then
 * hands them to the private constructor. Every field is set once bind returns; otherwise it throws
 * naming the first missing view.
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

public final class ItemAccountDeletionCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final RelativeLayout layoutItem;

    @NonNull
    public final TextView tvDesc;

    private ItemAccountDeletionCategoryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivCheck,
            @NonNull RelativeLayout layoutItem,
            @NonNull TextView tvDesc
    ) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.layoutItem = layoutItem;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountDeletionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountDeletionCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds to parent, so when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_account_deletion_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ivCheck, layoutItem and tvDesc in that order, storing each ID in id first. If
     * ivCheck is found but layoutItem is not, id holds R.id.layout_item at the break, and that
     * name is reported.
     */
    @NonNull
    public static ItemAccountDeletionCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            // layoutItem is looked up among the root's children rather than taken from the root,
            // so getRoot() and layoutItem are different RelativeLayout objects.
            id = R.id.layout_item;
            RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root cast runs only after the three lookups, so a non-RelativeLayout root throws
            // ClassCastException here.
            return new ItemAccountDeletionCategoryBinding((RelativeLayout) rootView, ivCheck,
                    layoutItem, tvDesc);
        }
        // Reached only by a break. getResourceName converts the int ID into a readable resource
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
