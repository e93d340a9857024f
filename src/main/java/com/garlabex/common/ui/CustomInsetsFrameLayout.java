/*
 * Listens for system window insets, keeps only the bottom one as the keyboard height, and posts it
 * to a LiveData so observers can react when the keyboard opens or closes.
 */
package com.garlabex.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

/**
 * Frame layout that publishes the bottom system window inset (the keyboard height) through
 * {@link #dynamicKeyBoardHeight}.
 */
public final class CustomInsetsFrameLayout extends FrameLayout {
    private static final String TAG = "CustomInsetsFrameLayout";
    private int[] mInsets = new int[4];
    /**
     * Observers receive the latest value on the main thread, and values posted in quick succession
     * may reach them only as the last one.
     */
    public MutableLiveData<Integer> dynamicKeyBoardHeight = new MutableLiveData<>();

    public CustomInsetsFrameLayout(Context context) {
        super(context);
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // This first result is only logged; the method returns the second call's result.
        boolean result = super.fitSystemWindows(insets);
        //bottom height = keyboard height
        Log.d(TAG, "fitSystemWindows() called with: insets = [" + insets + "]," +
                   "super.fitSystemWindows(insets) = " + result);
        // Zeroing left, top and right means the later super call sees only the bottom inset.
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        // The value is in pixels, so an 800 pixel bottom inset posts 800.
        dynamicKeyBoardHeight.postValue(insets.bottom);
        return super.fitSystemWindows(insets);
    }

    public final int[] getInsets() {
        return mInsets;
    }
}
