/*
 * Plugs uCrop in as the crop step of the boxing picker. onStartCrop builds a file URI from the
 * picked path, sets up a crop screen with PNG output and hidden bottom controls, and launches it
 * from the fragment under the given request code. onCropFinish later receives the returned intent
 * and yields the cropped image URI. It returns null when there is no intent or uCrop reports an
 * error.
 */
package com.garlabex.onboarding.boxing.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

public class BoxingUcrop implements IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption option, String path, int requestCode) {
        final Uri uri = new Uri.Builder()
                .scheme("file")
                .appendPath(path)
                .build();
        UCrop.Options options = new UCrop.Options();

        // A single 1:1 preset is installed at index 0, while withAspectRatio below takes its ratio
        // from the option.
        options.setAspectRatioOptions(0,new AspectRatio("1:1", 1, 1));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withMaxResultSize(option.getMaxWidth(), option.getMaxHeight());
        options.withAspectRatio(option.getAspectRatioX(), option.getAspectRatioY());
        UCrop.of(uri, option.getDestination())
                .withOptions(options)
                .start(context, fragment, requestCode);
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent result) {
        // resultCode is not examined; only the intent's contents decide the outcome.
        if (result == null) {
            return null;
        }

        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            return null;
        }

        return UCrop.getOutput(result);
    }
}
