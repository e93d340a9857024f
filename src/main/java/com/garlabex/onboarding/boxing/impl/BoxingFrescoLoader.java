package com.garlabex.onboarding.boxing.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Boxing's media loader on Fresco. Creating it initialises Fresco once for the whole app (every
 * SimpleDraweeView needs that before it is inflated).
 */
public class BoxingFrescoLoader implements IBoxingMediaLoader {

    public BoxingFrescoLoader(Context context) {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        // Decoding and memory chunks stay in Java, so no native library is loaded (also on a JVM).
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(context, config, null, false);
    }

    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        load(img, absPath, width, height, null);
    }

    @Override
    public void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback) {
        load(img, absPath, width, height, callback);
    }

    private void load(final ImageView img, String absPath, int width, int height, final IBoxingCallback callback) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(absPath)));
        // Fresco's own sizing is used unless both dimensions are positive.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(builder.build(), img.getContext());
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    if (callback != null) callback.onFail(new IllegalStateException("no image: " + absPath));
                    return;
                }
                // The pipeline recycles its bitmap after this call, so the view gets a copy.
                img.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                if (callback != null) callback.onSuccess();
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (callback != null) callback.onFail(dataSource.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
