/*
 * Decides, when a drag or fling on the card stack ends, whether the top card is swiped away or
 * sent back to rest. findTargetSnapPosition stores the absolute fling velocities and keeps the
 * current top card as target, findSnapView reports the top card only while it is displaced, and
 * calculateDistanceToFinalSnap weighs speed and displacement, starts a swipe or cancel smooth
 * scroll on the CardStackLayoutManager and reports zero distance back. Other layout managers are
 * ignored.
 */
package com.garlabex.amour.view.cardstackview.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.garlabex.amour.view.cardstackview.CardStackLayoutManager;
import com.garlabex.amour.view.cardstackview.Duration;
import com.garlabex.amour.view.cardstackview.SwipeAnimationSetting;

public class CardStackSnapHelper extends SnapHelper {

    /**
     * Absolute fling velocities from findTargetSnapPosition, read by the next
     * calculateDistanceToFinalSnap; the swipe branch and the fast-or-far cancel branch reset them
     * to zero.
     */
    private int velocityX = 0;
    private int velocityY = 0;


    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = ((CardStackLayoutManager) layoutManager);
            View topView = manager.findViewByPosition(manager.getTopPosition());
            if (topView != null) {
                // Casting truncates, so a card offset by less than one pixel on both axes counts
                // as at rest and no scroll starts.
                int translationX = (int) targetView.getTranslationX();
                int translationY = (int) targetView.getTranslationY();
                if (translationX != 0 || translationY != 0) {
                    CardStackSetting setting = manager.getCardStackSetting();
                    // Displacement as a fraction of card size: 300 pixels on a 1000-pixel-wide
                    // card gives 0.3, which with a swipeThreshold of 0.3 does not pass, since the
                    // test below is strict.
                    float distanceRatioX = Math.abs(translationX) / (float) targetView.getWidth();
                    float distanceRatioY = Math.abs(translationY) / (float) targetView.getHeight();

                    // The larger of the two absolute velocities picks the duration: velocityX 3000
                    // and velocityY 500 pass 3000.
                    Duration duration = Duration.fromVelocity(velocityY < velocityX ? velocityX: velocityY);
                    if (duration == Duration.Fast || setting.swipeThreshold < distanceRatioX || setting.swipeThreshold < distanceRatioY) {
                        //速度快，或滑动超过滑动阈值
                        CardStackState state = manager.getCardStackState();
                        if (setting.directions.contains(state.getDirection())) {
                            //速度快或滑动超过滑动阈值，且设定包含当前滑动方向，swipe
                            state.targetPosition = state.topPosition + 1;
                            // Keeps the configured direction and interpolator but uses the
                            // duration derived from the fling speed.
                            manager.setSwipeAnimationSetting(new SwipeAnimationSetting.Builder()
                                    .setDirection(setting.swipeAnimationSetting.getDirection())
                                    .setDuration(duration.duration)
                                    .setInterpolator(setting.swipeAnimationSetting.getInterpolator())
                                    .build());
                            velocityX = 0;
                            velocityY = 0;
                            CardStackSmoothScroller smoothScroller = new CardStackSmoothScroller(CardStackSmoothScroller.ScrollType.ManualSwipe, manager);
                            smoothScroller.setTargetPosition(manager.getTopPosition());
                            manager.startSmoothScroll(smoothScroller);
                        } else {
                            //速度快或滑动超过滑动阈值，且设定不包含当前滑动方向，cancel
                            velocityX = 0;
                            velocityY = 0;
                            CardStackSmoothScroller smoothScroller = new CardStackSmoothScroller(CardStackSmoothScroller.ScrollType.ManualCancel, manager);
                            smoothScroller.setTargetPosition(manager.getTopPosition());
                            manager.startSmoothScroll(smoothScroller);
                        }
                    } else {
                        //速度不快且滑动未超过滑动阈值，cancel
                        CardStackSmoothScroller smoothScroller = new CardStackSmoothScroller(CardStackSmoothScroller.ScrollType.ManualCancel, manager);
                        smoothScroller.setTargetPosition(manager.getTopPosition());
                        manager.startSmoothScroll(smoothScroller);
                    }
                }
            }
        }

        // Zero distance, so the snap helper itself scrolls nothing; any movement comes from the
        // smooth scroller started above.
        return new int[2];
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = ((CardStackLayoutManager) layoutManager);
            View topView = manager.findViewByPosition(manager.getTopPosition());
            if (topView == null) {
                return null;
            }
            int translationX = (int) topView.getTranslationX();
            int translationY = (int) topView.getTranslationY();
            // A card at rest needs no settling, so null is returned in that case.
            if (translationX != 0 || translationY != 0) {
                return topView;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Stored as absolute values so the later duration choice ignores fling direction.
        this.velocityX = Math.abs(velocityX);
        this.velocityY = Math.abs(velocityY);
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = ((CardStackLayoutManager) layoutManager);
            // The fling targets the current top card; moving on to the next card is set up in
            // calculateDistanceToFinalSnap instead.
            return manager.getTopPosition();
        }

        return RecyclerView.NO_POSITION;
    }

}
