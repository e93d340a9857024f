package com.garlabex.amour.view.cardstackview;

import java.util.Arrays;
import java.util.List;

/** Side a card leaves the stack by. */
public enum Direction {
    Left, Right, Top, Bottom;

    public static final List<Direction> HORIZONTAL = Arrays.asList(Left, Right);
}
