/*
 * Defines the callbacks that CardStackLayoutManager and its smooth scroller call as the top card
 * is dragged, swiped, rewound, cancelled or shown. DEFAULT gives each one an empty body.
 */
package com.garlabex.amour.view.cardstackview;

import android.view.View;

/** Card events of a CardStackLayoutManager. */
public interface CardStackListener {
    /**
     * ratio runs from 0 to 1 and measures the offset against half the card's width or height.
     */
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);

    CardStackListener DEFAULT = new CardStackListener() {
        @Override public void onCardDragging(Direction direction, float ratio) {}
        @Override public void onCardSwiped(Direction direction) {}
        @Override public void onCardRewound() {}
        @Override public void onCardCanceled() {}
        @Override public void onCardAppeared(View view, int position) {}
        @Override public void onCardDisappeared(View view, int position) {}
    };
}
