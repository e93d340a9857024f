/*
 * Binds the item_album_add_media layout. bind finds the photo view and the position icon by ID and
 * exposes the RelativeLayout root twice, as getRoot() and as layoutItemCreatePost. inflate builds
 * the tree from the layout resource and delegates to bind, which either returns a fully set
 * binding or throws naming the first missing child.
 */
package com.garlabex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlabex.chat.R;

public final class ItemAlbumAddMediaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView ivPhoto;

    @NonNull
    public final ImageView ivPosition;

    @NonNull
    public final RelativeLayout layoutItemCreatePost;

    private ItemAlbumAddMediaBinding(
            @NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView ivPhoto,
            @NonNull ImageView ivPosition,
            @NonNull RelativeLayout layoutItemCreatePost
    ) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.ivPosition = ivPosition;
        this.layoutItemCreatePost = layoutItemCreatePost;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumAddMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds to parent, so when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_album_add_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only two children are looked up: ivPhoto, then ivPosition. If ivPhoto is missing, the search
     * stops there and ivPosition is never checked, so only the first absent view is reported.
     */
    @NonNull
    public static ItemAlbumAddMediaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_photo;
            SimpleDraweeView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_position;
            ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
            if (ivPosition == null) {
                break missingId;
            }

            // layoutItemCreatePost is the root itself, cast rather than looked up, so it cannot be
            // missing. The cast runs after both lookups, so a missing child is reported before a
            // wrong root type would be.
            RelativeLayout layoutItemCreatePost = (RelativeLayout) rootView;

            return new ItemAlbumAddMediaBinding((RelativeLayout) rootView, ivPhoto, ivPosition,
                    layoutItemCreatePost);
        }
        // The message uses the ID left in id by the failed lookup, which is R.id.iv_photo or
        // R.id.iv_position.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
