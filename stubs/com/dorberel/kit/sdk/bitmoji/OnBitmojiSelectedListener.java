// Stand-in for the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk.bitmoji), which is not published.
package com.dorberel.kit.sdk.bitmoji;

import android.graphics.drawable.Drawable;

public interface OnBitmojiSelectedListener {
    void onBitmojiSelected(String imageUrl, Drawable previewDrawable);
}
