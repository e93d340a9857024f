/*
 * Extends RecyclerView to host a card stack: it accepts only a CardStackLayoutManager, attaches a
 * CardStackSnapHelper and turns off overscroll. An adapter observer keeps the manager's
 * topPosition in range when items are removed or the adapter becomes empty. Touch-downs pass their
 * y to the manager to set the sign of the tilt, and swipe and rewind ask for a smooth scroll one
 * position after or before the top.
 */
package com.garlabex.amour.view.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garlabex.amour.view.cardstackview.internal.CardStackSnapHelper;

/** RecyclerView that shows its items as a swipeable card stack (needs a CardStackLayoutManager). */
public class CardStackView extends RecyclerView {

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            CardStackLayoutManager manager = manager();
            // Only a change that leaves the adapter empty resets topPosition; a change that leaves
            // items keeps the current top.
            if (manager != null && getAdapter() != null && getAdapter().getItemCount() == 0) {
                manager.getCardStackState().topPosition = 0;
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // cards removed before the top one move the top position back with them
            CardStackLayoutManager manager = manager();
            if (manager != null && positionStart < manager.getTopPosition()) {
                // With top 5, removing items 2 and 3 (start 2, count 2) gives max(2, 3) = 3.
                // Removing items 3 to 9 (count 7) gives max(3, -2) = 3, the first item after the
                // removed range.
                manager.getCardStackState().topPosition = Math.max(positionStart, manager.getTopPosition() - itemCount);
            }
        }
    };

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor delegates to this one, so each path attaches the snap helper.
        new CardStackSnapHelper().attachToRecyclerView(this);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager manager) {
        // Null is rejected too, because instanceof is false for null.
        if (!(manager instanceof CardStackLayoutManager)) {
            throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
        }
        super.setLayoutManager(manager);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A default manager is created first, so setting an adapter without a layout manager still
        // works.
        if (getLayoutManager() == null) setLayoutManager(new CardStackLayoutManager(getContext()));
        // The old adapter's observer is removed before the new one is registered, so setting the
        // same adapter again leaves a single registration.
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(observer);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && manager() != null) {
            // Only ACTION_DOWN updates the tilt sign, and the event is still passed on to
            // RecyclerView's own handling.
            manager().updateProportion(event.getY());
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Swipes the top card out with the manager's swipe animation setting. */
    public void swipe() {
        CardStackLayoutManager manager = manager();
        // Position top+1 makes the manager run an AutomaticSwipe, unless automatic swiping is off.
        if (manager != null) smoothScrollToPosition(manager.getTopPosition() + 1);
    }

    /** Brings the last swiped card back with the manager's rewind animation setting. */
    public void rewind() {
        CardStackLayoutManager manager = manager();
        // Position top-1 makes the manager run an AutomaticRewind; at top 0 the manager ignores
        // -1.
        if (manager != null) smoothScrollToPosition(manager.getTopPosition() - 1);
    }

    @Nullable
    private CardStackLayoutManager manager() {
        return getLayoutManager() instanceof CardStackLayoutManager ? (CardStackLayoutManager) getLayoutManager() : null;
    }
}
