/*
 * Binds the item_album_photo layout. It has the same structure as the add-media item plus a delete
 * icon: bind finds ivDelete, ivPhoto and ivPosition by ID and exposes the RelativeLayout root as
 * both getRoot() and layoutItemCreatePost. inflate builds the tree and delegates to bind, which
 * returns a binding with every field set or throws.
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

public final class ItemAlbumPhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final SimpleDraweeView ivPhoto;

    @NonNull
    public final ImageView ivPosition;

    @NonNull
    public final RelativeLayout layoutItemCreatePost;

    private ItemAlbumPhotoBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivDelete,
            @NonNull SimpleDraweeView ivPhoto,
            @NonNull ImageView ivPosition,
            @NonNull RelativeLayout layoutItemCreatePost
    ) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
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
    public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds to parent, so when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_album_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ivDelete, ivPhoto and ivPosition in that order, storing each ID in id before the
     * search. If ivDelete is present but ivPhoto is not, the break leaves id at R.id.iv_photo and
     * ivPosition is not searched.
     */
    @NonNull
    public static ItemAlbumPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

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

            // Same object as the root, so it needs no lookup and cannot be missing. A root of
            // another class throws ClassCastException here, after the three lookups have passed.
            RelativeLayout layoutItemCreatePost = (RelativeLayout) rootView;

            return new ItemAlbumPhotoBinding((RelativeLayout) rootView, ivDelete, ivPhoto,
                    ivPosition, layoutItemCreatePost);
        }
        // Reached only by a break. getResourceName turns the stored int ID into a readable name
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
