// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.bitmoji.search;

import com.dorberel.kit.sdk.bitmoji.models.Sticker;

import java.util.List;

public enum SearchResultType {
    SOLO, FRIENDMOJI;

    public interface Filter {
        boolean test(Sticker sticker);
    }

    /** Accepts stickers of the listed types; a null or empty list accepts every sticker. */
    public static Filter isOneOf(final List<SearchResultType> types) {
        return sticker -> types == null || types.isEmpty() || types.contains(sticker.getType());
    }
}
