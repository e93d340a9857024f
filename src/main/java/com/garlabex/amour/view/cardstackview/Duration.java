package com.garlabex.amour.view.cardstackview;

/** Animation length in ms; a fling's speed picks one. */
public enum Duration {
    Fast(100), Normal(200), Slow(500);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }

    public static Duration fromVelocity(int velocity) {
        if (velocity < 1000) return Slow;
        if (velocity < 5000) return Normal;
        return Fast;
    }
}
