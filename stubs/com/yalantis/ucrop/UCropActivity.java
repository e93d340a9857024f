// Stand-in for uCrop (com.yalantis.ucrop): the served 2.2.0 has no start(Context, androidx Fragment, int).
// The crop screen, without the interactive frame: it crops the largest centred area of the chosen
// aspect ratio (withAspectRatio, else the default aspect-ratio option, else the whole image), scales it
// down to the maximum result size, writes it to the destination and returns. Needs an <activity> entry
// in the app manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Unlike uCrop's activity, which shows the crop screen and waits for the user to confirm, this one
 * decodes, crops, writes and finishes within onCreate; the hide-bottom-controls flag and the
 * aspect-ratio titles are never read.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || destination == null) throw new NullPointerException("Both input and output Uri must be specified");
            Bitmap bitmap;
            try (InputStream is = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            if (bitmap == null) throw new FileNotFoundException("Cannot decode " + source);
            Bitmap cropped = crop(bitmap, in);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(in.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME) != null
                    ? in.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME) : Bitmap.CompressFormat.JPEG.name());
            try (OutputStream os = getContentResolver().openOutputStream(destination)) {
                if (os == null || !cropped.compress(format, 90, os)) throw new IOException("Cannot write " + destination);
            }
            // uCrop's own result also carries the crop's aspect ratio and its x and y offsets,
            // which are not put here; only the destination and the output width and height are.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight()));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Bitmap crop(Bitmap bitmap, Intent in) {
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        ArrayList<AspectRatio> options = in.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        if ((ratioX <= 0 || ratioY <= 0) && options != null && !options.isEmpty()) {
            AspectRatio r = options.get(in.getIntExtra(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0));
            ratioX = r.getAspectRatioX();
            ratioY = r.getAspectRatioY();
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if ((float) w / h > ratioX / ratioY) w = Math.round(h * ratioX / ratioY);
            else h = Math.round(w * ratioY / ratioX);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        int maxW = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), maxH = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float scale = 1f;
        if (maxW > 0) scale = Math.min(scale, (float) maxW / w);
        if (maxH > 0) scale = Math.min(scale, (float) maxH / h);
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        return result;
    }
}
