// Stand-in for Boxing, bilibili's media picker (com.bilibili.boxing), not served on Maven Central.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    /** The picker's cache folder (for crop output), or null when it cannot be created. */
    public static String getCacheDir(Context context) {
        if (context == null) return null;
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "boxing");
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }
}
