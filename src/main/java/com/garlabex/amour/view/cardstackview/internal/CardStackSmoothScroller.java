/*
 * Drives one animated move of the top card through RecyclerView's smooth scrolling: each scroll
 * step it asks for becomes a change to the manager's state offset, and the manager turns that
 * offset into the card's translation. The type fixed at construction decides the offset it
 * requests, and the status and listener events it sets at start and stop. The manager itself
 * starts the AutomaticSwipe and AutomaticRewind types.
 */
package com.garlabex.amour.view.cardstackview.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlabex.amour.view.cardstackview.CardStackLayoutManager;
import com.garlabex.amour.view.cardstackview.Direction;

/**
 * Moves the top card: out of the stack (swipe), back to rest (cancel), or in from the side it
 * left by (rewind). The layout manager turns each scroll step into the card's offset.
 */
public class CardStackSmoothScroller extends RecyclerView.SmoothScroller {
    public enum ScrollType { AutomaticSwipe, AutomaticRewind, ManualSwipe, ManualCancel }

    private final ScrollType type;
    private final CardStackLayoutManager manager;

    public CardStackSmoothScroller(ScrollType type, CardStackLayoutManager manager) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
        if (type == ScrollType.AutomaticRewind) {
            // the returning card is not laid out yet: push the stack out to where it comes from
            AnimationSetting setting = manager.getCardStackSetting().rewindAnimationSetting;
            action.update(-outX(setting.getDirection()), -outY(setting.getDirection()), setting.getDuration(), setting.getInterpolator());
        }
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        // The card's current translation sets how far a released drag still has to go, whether the
        // card leaves or returns to rest.
        int x = (int) targetView.getTranslationX();
        int y = (int) targetView.getTranslationY();
        CardStackSetting setting = manager.getCardStackSetting();
        switch (type) {
            case AutomaticSwipe:
                Direction d = setting.swipeAnimationSetting.getDirection();
                action.update(-outX(d), -outY(d), setting.swipeAnimationSetting.getDuration(), setting.swipeAnimationSetting.getInterpolator());
                break;
            case ManualSwipe:
                // A released drag continues ten times its current offset: a card at translationX
                // 120 is scrolled by -1200, which moves it 1200 px further right, because the
                // manager subtracts the scroll amount from its offset.
                action.update(-x * 10, -y * 10, setting.swipeAnimationSetting.getDuration(), setting.swipeAnimationSetting.getInterpolator());
                break;
            default: // back to rest
                // Scrolling by the translation itself cancels it: with x at 120, a scroll of 120
                // brings state.dx back to 0.
                action.update(x, y, setting.rewindAnimationSetting.getDuration(), setting.rewindAnimationSetting.getInterpolator());
        }
    }

    @Override
    protected void onStart() {
        CardStackState state = manager.getCardStackState();
        if (type == ScrollType.AutomaticSwipe || type == ScrollType.ManualSwipe) {
            // SwipeAnimating is the status that lets the manager's isSwipeCompleted fire once the
            // offset passes the card size.
            state.status = CardStackState.Status.SwipeAnimating;
            View top = manager.getTopView();
            if (top != null) manager.getCardStackListener().onCardDisappeared(top, state.topPosition);
        } else {
            // Rewinds and cancels both count as RewindAnimating, a status in which moves() keeps
            // accepting scroll steps.
            state.status = CardStackState.Status.RewindAnimating;
        }
    }

    @Override
    protected void onStop() {
        // Only rewinds and cancels report here; the manager reports a finished swipe itself.
        if (type == ScrollType.AutomaticRewind) {
            manager.getCardStackListener().onCardRewound();
            View top = manager.getTopView();
            if (top != null) manager.getCardStackListener().onCardAppeared(top, manager.getTopPosition());
        } else if (type == ScrollType.ManualCancel) {
            manager.getCardStackListener().onCardCanceled();
        }
    }

    private int outX(Direction d) {
        // Twice the width or height puts the card fully outside the stack; a width of 0 before
        // layout gives no motion.
        int w = manager.getCardStackState().width * 2;
        return d == Direction.Left ? -w : d == Direction.Right ? w : 0;
    }

    private int outY(Direction d) {
        int h = manager.getCardStackState().height * 2;
        return d == Direction.Top ? -h : d == Direction.Bottom ? h : 0;
    }
}
