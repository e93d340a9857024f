/*
 * Loads local image files into ImageViews through Glide, acting as the media loader for the boxing
 * picker. Both methods prefix the absolute path with the file scheme before handing it to Glide.
 * Thumbnails are center-cropped to the requested size, with a placeholder and a cross-fade. Raw
 * loads fetch a bitmap, resize it only when both dimensions are positive, and report the outcome
 * to an optional callback.
 */
package com.garlabex.onboarding.boxing.impl;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garlabex.onboarding.R;

public class BoxingGlideLoader implements IBoxingMediaLoader {
    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        String temp = "file://" + absPath;
        try {
            Glide.with(img.getContext())
                    .load(temp)
                    .placeholder(R.drawable.ic_default_image)
                    .crossFade()
                    .centerCrop()
                    .override(width, height)
                    .into(img);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised while building or starting the request is only
            // logged, not rethrown.
            Log.d("displayThumbnail","displayThumbnail() called with: img = [" + img + "], absPath = [" + absPath + "], width = [" + width + "], height = [" + height + "]");
        }

    }

    @Override
    public void displayRaw(final ImageView img, String absPath, int width, int height, final IBoxingCallback callback) {
        String temp = "file://" + absPath;
        BitmapTypeRequest<String> request = Glide.with(img.getContext())
                .load(temp)
                .asBitmap();
        // Zero or negative sizes skip the override, so the request keeps Glide's default sizing.
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        request.listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning true tells Glide the failure is handled, so the target's own failure
                // handling is skipped. Without a callback, Glide proceeds as usual.
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The bitmap is set on the view here because returning true stops Glide from
                // delivering it to the target itself.
                if (resource != null && callback != null) {
                    img.setImageBitmap(resource);
                    callback.onSuccess();
                    return true;
                }
                return false;
            }
        }).into(img);
    }
}
