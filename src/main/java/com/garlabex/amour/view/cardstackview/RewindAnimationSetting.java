/*
 * Holds an immutable direction, duration and interpolator that CardStackSmoothScroller reads when
 * code starts a rewind. The direction picks the side the card returns from. The duration and
 * interpolator also shape a card's return to rest. Instances come only from Builder, whose
 * defaults are Bottom, Duration.Normal at 200 ms and a DecelerateInterpolator.
 */
package com.garlabex.amour.view.cardstackview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.garlabex.amour.view.cardstackview.internal.AnimationSetting;

/** Direction, length and interpolator of a card rewind started by code. */
public class RewindAnimationSetting implements AnimationSetting {
    private final Direction direction;
    private final int duration;
    private final Interpolator interpolator;

    private RewindAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override public Direction getDirection() { return direction; }

    @Override public int getDuration() { return duration; }

    @Override public Interpolator getInterpolator() { return interpolator; }

    public static class Builder {
        private Direction direction = Direction.Bottom;
        private int duration = Duration.Normal.duration;
        private Interpolator interpolator = new DecelerateInterpolator();

        public Builder setDirection(Direction direction) { this.direction = direction; return this; }

        /**
         * Any int is accepted and is passed to the scroller's Action as milliseconds.
         */
        public Builder setDuration(int duration) { this.duration = duration; return this; }

        public Builder setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; return this; }

        /**
         * Each call makes a new instance from the builder's current values.
         */
        public RewindAnimationSetting build() { return new RewindAnimationSetting(direction, duration, interpolator); }
    }
}
