package com.garlabex.amour.view.cardstackview.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.garlabex.amour.view.cardstackview.Direction;

/** Position and offset of the top card and what moves it now. */
public class CardStackState {
    public enum Status { Idle, Dragging, RewindAnimating, SwipeAnimating, SwipeAnimated }

    public Status status = Status.Idle;
    public int width = 0;
    public int height = 0;
    public int dx = 0;
    public int dy = 0;
    public int topPosition = 0;
    public int targetPosition = RecyclerView.NO_POSITION;
    /** 1 when the drag began on the upper half of the card, -1 on the lower: the sign of the tilt. */
    public float proportion = 0.0f;

    public Direction getDirection() {
        if (Math.abs(dy) < Math.abs(dx)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        } else {
            return dy < 0 ? Direction.Top : Direction.Bottom;
        }
    }

    public float getRatio() {
        float ratio = Math.abs(dx) < Math.abs(dy) ? Math.abs(dy) / (height / 2.0f) : Math.abs(dx) / (width / 2.0f);
        return Math.min(ratio, 1.0f);
    }

    public boolean isSwipeCompleted() {
        return status == Status.SwipeAnimating && topPosition < targetPosition
                && (width < Math.abs(dx) || height < Math.abs(dy));
    }
}
