/*
 * Places every adapter item in the same padded rectangle and shows up to visibleCount of them from
 * topPosition on: the top card is moved by the accumulated offset, and the cards under it are
 * shrunk. Scroll calls, from a user drag or from a CardStackSmoothScroller, add to the offset in
 * the shared CardStackState, and each call to update rebuilds the stack from that state. When the
 * state reports a finished swipe, update recycles the top card, advances topPosition and posts the
 * swiped and appeared callbacks to the main thread. CardStackView passes touch-down positions in
 * through updateProportion and moves topPosition back when items are removed before it. Settings
 * are read on each pass, so a change takes effect on the next layout or scroll.
 */
package com.garlabex.amour.view.cardstackview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.garlabex.amour.view.cardstackview.internal.CardStackSetting;
import com.garlabex.amour.view.cardstackview.internal.CardStackSmoothScroller;
import com.garlabex.amour.view.cardstackview.internal.CardStackState;
import com.garlabex.chat.R;

import java.util.List;

/**
 * Lays out the adapter's items as a stack: the top card follows the drag (offset, tilt, overlay
 * alpha), the cards under it are scaled down. A card that leaves the stack advances topPosition.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Receives card events; the one-argument constructor supplies the no-op DEFAULT.
     */
    private final CardStackListener listener;
    /**
     * Both objects are created here and handed out by getters, so CardStackView, the smooth
     * scroller and callers all change these same instances.
     */
    private final CardStackSetting setting = new CardStackSetting();
    private final CardStackState state = new CardStackState();

    public CardStackLayoutManager(Context context) {
        this(context, CardStackListener.DEFAULT);
    }

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Every card fills the parent, so all cards share the same bounds and differ only by
        // translation, scale and rotation.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State s) {
        // Layout goes through the same update as scrolling; onCardAppeared fires only when the
        // adapter's structure changed, not on a plain relayout.
        update(recycler);
        if (s.didStructureChange()) {
            View top = getTopView();
            if (top != null) listener.onCardAppeared(top, state.topPosition);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        // A drag on an axis needs both manual swiping allowed and that axis enabled in the
        // settings.
        return setting.swipeableMethod.canSwipeManually() && setting.canScrollHorizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return setting.swipeableMethod.canSwipeManually() && setting.canScrollVertical;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State s) {
        if (!moves()) return 0;
        // The scroll amount is subtracted so the card follows the finger: a drag of 30 px to the
        // left arrives as dx = 30 and turns state.dx from 0 into -30, so the card's translationX
        // becomes -30. Returning dx reports the whole amount as consumed; returning 0 reports
        // nothing consumed.
        state.dx -= dx;
        update(recycler);
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State s) {
        if (!moves()) return 0;
        state.dy -= dy;
        update(recycler);
        return dy;
    }

    /** Whether a scroll step moves the top card now. */
    private boolean moves() {
        // Once topPosition has passed the last item there is no card to move.
        if (state.topPosition >= getItemCount()) return false;
        // Idle and Dragging respond only when manual swiping is allowed. SwipeAnimated drops
        // further steps after a card has been removed, until onScrollStateChanged resets it. The
        // animating statuses let the smooth scroller move the card.
        switch (state.status) {
            case Idle:
            case Dragging:
                return setting.swipeableMethod.canSwipeManually();
            case SwipeAnimated:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onScrollStateChanged(int s) {
        if (s == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A drag that starts during an animation still switches the status to Dragging when
            // manual swipes are allowed.
            if (setting.swipeableMethod.canSwipeManually()) state.status = CardStackState.Status.Dragging;
        } else if (s == RecyclerView.SCROLL_STATE_IDLE) {
            // After an automatic swipe from top 2 to target 3 completes, update sets top to 3 and
            // clears the target, so going idle resets the status. If the target is still ahead,
            // for example a smooth scroll to top+2, another smooth scroll starts, so the move
            // finishes as two swipes in a row.
            if (state.targetPosition == RecyclerView.NO_POSITION || state.targetPosition == state.topPosition) {
                state.status = CardStackState.Status.Idle;
                state.targetPosition = RecyclerView.NO_POSITION;
            } else {
                smoothScrollToPosition(state.targetPosition);
            }
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return null;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation or listener calls. It is ignored when automatic swiping is off
        // or when position lies outside 0 to getItemCount()-1. The offsets are cleared so the new
        // top card is laid out at rest.
        if (setting.swipeableMethod.canSwipeAutomatically() && position >= 0 && position < getItemCount()) {
            state.topPosition = position;
            state.dx = 0;
            state.dy = 0;
            requestLayout();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State s, int position) {
        smoothScrollToPosition(position);
    }

    /** Swipes the top card out (position ahead of the top) or brings swiped cards back (behind it). */
    public void smoothScrollToPosition(int position) {
        // position may equal getItemCount(), so the last card can still be swiped out, which
        // leaves topPosition one past the last item.
        if (!setting.swipeableMethod.canSwipeAutomatically() || position < 0 || position > getItemCount()
                || position == state.topPosition) return;
        // With proportion 0 the card does not tilt during an automatic move; the next touch-down
        // sets it again.
        state.proportion = 0.0f;
        state.targetPosition = position;
        CardStackSmoothScroller.ScrollType type = CardStackSmoothScroller.ScrollType.AutomaticSwipe;
        // A rewind moves topPosition back at once and reports the current top card as
        // disappearing. For example, with topPosition 5 a rewind to 4 calls onCardDisappeared with
        // the view and position 5, sets topPosition to 4, and the scroller then targets 4.
        if (position < state.topPosition) {
            View top = getTopView();
            if (top != null) listener.onCardDisappeared(top, state.topPosition);
            state.topPosition--;
            type = CardStackSmoothScroller.ScrollType.AutomaticRewind;
        }
        CardStackSmoothScroller scroller = new CardStackSmoothScroller(type, this);
        // A swipe targets the card still on top, not position, so that card can be animated out;
        // update advances topPosition once the offset passes the view size.
        scroller.setTargetPosition(state.topPosition);
        startSmoothScroll(scroller);
    }

    private void update(RecyclerView.Recycler recycler) {
        state.width = getWidth();
        state.height = getHeight();
        // A finished swipe is detected here, not in the scroller: once the offset exceeds the
        // width or height during SwipeAnimating, the top card is recycled before the relayout and
        // topPosition advances. The SwipeAnimated status then makes moves() drop the rest of the
        // smooth scroll.
        if (state.isSwipeCompleted()) {
            View top = getTopView();
            if (top != null) removeAndRecycleView(top, recycler);
            // The direction is read before dx and dy are zeroed, because getDirection derives it
            // from them.
            final Direction direction = state.getDirection();
            state.status = CardStackState.Status.SwipeAnimated;
            state.topPosition++;
            state.dx = 0;
            state.dy = 0;
            if (state.topPosition == state.targetPosition) state.targetPosition = RecyclerView.NO_POSITION;
            // The listener calls run after the current layout or scroll pass has returned, not
            // inside it; the lambda reads state.topPosition when it runs, not when it is posted.
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onCardSwiped(direction);
                View next = getTopView();
                if (next != null) listener.onCardAppeared(next, state.topPosition);
            });
        }
        // All children are scrapped and added again on every pass. Each card is added at index 0,
        // so later positions end up behind earlier ones and the top card is drawn last.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        float ratio = state.getRatio();
        // At most visibleCount cards are laid out, fewer near the end of the adapter; with
        // topPosition equal to getItemCount() nothing is laid out.
        for (int i = state.topPosition; i < state.topPosition + setting.visibleCount && i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child, 0);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, right, bottom);
            int index = i - state.topPosition;
            if (index == 0) {
                child.setTranslationX(state.dx);
                child.setTranslationY(state.dy);
                child.setScaleX(1.0f);
                child.setScaleY(1.0f);
                // With maxDegree 20, width 1000, dx 250 and proportion 1, the rotation is 250 * 20
                // / 1000 * 1 = 5 degrees; proportion -1 turns the card the other way. A width of
                // 0, before measuring, gives 0 instead of a division by zero.
                child.setRotation(state.width == 0 ? 0 : state.dx * setting.maxDegree / state.width * state.proportion);
                updateOverlays(child);
            } else {
                // the next card grows toward full size while the top card moves away
                float scale = 1.0f - index * (1.0f - setting.scaleInterval);
                float target = 1.0f - (index - 1) * (1.0f - setting.scaleInterval);
                scale += (target - scale) * ratio;
                child.setTranslationX(0);
                child.setTranslationY(0);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setRotation(0);
                resetOverlays(child);
            }
        }
        // While dragging, progress is reported on every pass, including plain relayouts, with the
        // ratio clamped to 1.
        if (state.status == CardStackState.Status.Dragging) {
            listener.onCardDragging(state.getDirection(), ratio);
        }
    }

    private void updateOverlays(View card) {
        resetOverlays(card);
        // A card at rest keeps its overlays reset.
        if (state.dx == 0 && state.dy == 0) return;
        View overlay = overlay(card, state.getDirection());
        // Only the overlay for the dominant direction shows, with its alpha taken from
        // overlayInterpolator over the clamped ratio. With the default linear interpolator, a
        // horizontal drag of a quarter of the width gives an alpha of 0.5.
        if (overlay != null) overlay.setAlpha(setting.overlayInterpolator.getInterpolation(state.getRatio()));
    }

    private void resetOverlays(View card) {
        for (Direction d : Direction.values()) {
            if (d == Direction.Top && setting.isSuperLikeIng) continue;
            View overlay = overlay(card, d);
            if (overlay != null) overlay.setAlpha(0.0f);
        }
    }

    private static View overlay(View card, Direction d) {
        // Each overlay is looked up by id in the card's own view tree; if a card layout lacks that
        // id, the lookup returns null and the callers skip it. Bottom is the default branch.
        switch (d) {
            case Left: return card.findViewById(R.id.left_overlay);
            case Right: return card.findViewById(R.id.right_overlay);
            case Top: return card.findViewById(R.id.top_overlay);
            default: return card.findViewById(R.id.bottom_overlay);
        }
    }

    /** Called on touch down: a drag begun on the upper half tilts the card one way, the lower half the other. */
    void updateProportion(float y) {
        View top = getTopView();
        if (top != null) {
            float half = getHeight() / 2.0f;
            // The touch y is measured against the card's top. With height 1000 (half 500) and the
            // card's top at 0, a touch at y 100 gives -(100 - 500) / 500 = 0.8, and a touch at y
            // 900 gives -0.8. A height of 0 gives 0.
            state.proportion = half == 0 ? 0 : -(y - half - top.getTop()) / half;
        }
    }

    public View getTopView() {
        // Null when topPosition is past the last item or when its view is not laid out.
        return findViewByPosition(state.topPosition);
    }

    public int getTopPosition() {
        return state.topPosition;
    }

    public CardStackListener getCardStackListener() {
        return listener;
    }

    public CardStackSetting getCardStackSetting() {
        return setting;
    }

    public CardStackState getCardStackState() {
        return state;
    }

    /**
     * None of these setters requests a layout. Values take effect on the next layout or scroll
     * pass, and the animation settings on the next smooth scroll.
     */
    public StackFrom getStackFrom() { return setting.stackFrom; }

    public void setStackFrom(StackFrom stackFrom) { setting.stackFrom = stackFrom; }

    public int getVisibleCount() { return setting.visibleCount; }

    public void setVisibleCount(int visibleCount) {
        // Writing CardStackSetting.visibleCount directly skips this check.
        if (visibleCount < 1) throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        setting.visibleCount = visibleCount;
    }

    public float getTranslationInterval() { return setting.translationInterval; }

    public void setTranslationInterval(float translationInterval) { setting.translationInterval = translationInterval; }

    public float getScaleInterval() { return setting.scaleInterval; }

    public void setScaleInterval(float scaleInterval) { setting.scaleInterval = scaleInterval; }

    public float getSwipeThreshold() { return setting.swipeThreshold; }

    public void setSwipeThreshold(float swipeThreshold) { setting.swipeThreshold = swipeThreshold; }

    public float getMaxDegree() { return setting.maxDegree; }

    public void setMaxDegree(float maxDegree) { setting.maxDegree = maxDegree; }

    public List<Direction> getDirections() { return setting.directions; }

    public void setDirections(List<Direction> directions) { setting.directions = directions; }

    public boolean getCanScrollHorizontal() { return setting.canScrollHorizontal; }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) { setting.canScrollHorizontal = canScrollHorizontal; }

    public boolean getCanScrollVertical() { return setting.canScrollVertical; }

    public void setCanScrollVertical(boolean canScrollVertical) { setting.canScrollVertical = canScrollVertical; }

    public SwipeableMethod getSwipeableMethod() { return setting.swipeableMethod; }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) { setting.swipeableMethod = swipeableMethod; }

    public SwipeAnimationSetting getSwipeAnimationSetting() { return setting.swipeAnimationSetting; }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) { setting.swipeAnimationSetting = swipeAnimationSetting; }

    public RewindAnimationSetting getRewindAnimationSetting() { return setting.rewindAnimationSetting; }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) { setting.rewindAnimationSetting = rewindAnimationSetting; }

    public Interpolator getOverlayInterpolator() { return setting.overlayInterpolator; }

    public void setOverlayInterpolator(Interpolator overlayInterpolator) { setting.overlayInterpolator = overlayInterpolator; }
}
