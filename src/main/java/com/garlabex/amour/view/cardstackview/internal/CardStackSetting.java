/*
 * Collects the mutable values that CardStackLayoutManager reads on each layout and scroll, plus
 * the animation settings that CardStackSmoothScroller reads. The manager owns a single instance
 * and exposes it through a getter, so changes made here and through the manager's setters are the
 * same. The defaults show three cards and tilt the top card up to 20 degrees.
 */
package com.garlabex.amour.view.cardstackview.internal;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.garlabex.amour.view.cardstackview.Direction;
import com.garlabex.amour.view.cardstackview.RewindAnimationSetting;
import com.garlabex.amour.view.cardstackview.StackFrom;
import com.garlabex.amour.view.cardstackview.SwipeAnimationSetting;
import com.garlabex.amour.view.cardstackview.SwipeableMethod;

import java.util.List;

/** Settings of one card stack. */
public class CardStackSetting {
    public StackFrom stackFrom = StackFrom.None;
    public int visibleCount = 3;
    public float translationInterval = 8.0f;
    /**
     * The scale step between neighbouring cards: each card below the top loses 1 - 0.95 = 0.05 of
     * full size.
     */
    public float scaleInterval = 0.95f;
    public float swipeThreshold = 0.3f;
    public float maxDegree = 20.0f;
    public List<Direction> directions = Direction.HORIZONTAL;
    public boolean canScrollHorizontal = true;
    public boolean canScrollVertical = true;
    public SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    public SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    public RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();
    public Interpolator overlayInterpolator = new LinearInterpolator();
    /** Set while a super like shows the top overlay at full alpha: the manager leaves that overlay alone. */
    public boolean isSuperLikeIng = false;
}
