/*
 * Describes a card animation by its direction, its duration and the interpolator that shapes its
 * timing.
 */
package com.garlabex.amour.view.cardstackview.internal;

import android.view.animation.Interpolator;

import com.garlabex.amour.view.cardstackview.Direction;

public interface AnimationSetting {

    Direction getDirection();

    int getDuration();

    Interpolator getInterpolator();

}
