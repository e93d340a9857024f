// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), not served on Maven Central.
// A LinearLayoutManager: chips in HORIZONTAL orientation (rows) are stacked one per line, VERTICAL
// (columns) side by side. The per-row options (gravity, row strategy, views per row) are kept but
// have no effect with one chip per line.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

/**
 * Unlike the library, which fits as many chips into a row as there is room for before starting the
 * next, this stub never places two items on the same line.
 */
public class ChipsLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int STRATEGY_DEFAULT = 1;

    private boolean scrollingEnabled = true;
    private int childGravity;
    private IChildGravityResolver gravityResolver;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean strategyForLastRow;
    private int maxViewsInRow = Integer.MAX_VALUE;

    private ChipsLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager(context).new Builder();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollingEnabled && super.canScrollHorizontally();
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        public Builder setOrientation(int orientation) {
            ChipsLayoutManager.this.setOrientation(orientation == VERTICAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            strategyForLastRow = withLastRow;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }
}
