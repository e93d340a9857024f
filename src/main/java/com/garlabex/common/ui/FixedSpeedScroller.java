/*
 * A Scroller whose animations run at a set speed instead of for a set time: when speed is
 * positive, startScroll works out mDuration from the scroll distance, and both overloads pass
 * mDuration on, ignoring any duration argument.
 */
package com.garlabex.common.ui;

import android.content.Context;
import android.util.Log;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    /**
     * Used for every scroll. It stays at 1000 ms until a speed-based scroll changes it, and it
     * keeps the last computed value if speed is later set to 0.
     */
    public int mDuration = 1000;
    /**
     * Pixels per second; 0 or less turns off the distance-based duration.
     */
    public int speed = 0;


    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (speed > 0) {
            // The longer axis decides: dx -300 and dy 0 at speed 600 give 300 * 1000 / 600 = 500
            // ms.
            int distance = Math.max(Math.abs(dx), Math.abs(dy));
            mDuration = distance * 1000 / speed;
            Log.d("FixedSpeedScroller", "startScroll(duration) distance:" + distance + "mDuration:" + mDuration);
        }
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (speed > 0) {
            // Same rule as the five-argument overload, for callers that give no duration.
            int distance = Math.max(Math.abs(dx), Math.abs(dy));
            mDuration = distance * 1000 / speed;
            Log.d("FixedSpeedScroller", "startScroll() distance:" + distance + "mDuration:" + mDuration);
        }
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
