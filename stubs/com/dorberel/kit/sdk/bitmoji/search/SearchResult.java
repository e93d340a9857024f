// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.bitmoji.search;

import com.dorberel.kit.sdk.bitmoji.models.Sticker;

import java.util.List;

public class SearchResult {
    private final List<Sticker> stickers;
    private final List<String> tags;

    public SearchResult(List<Sticker> stickers, List<String> tags) {
        this.stickers = stickers;
        this.tags = tags;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public List<String> getTags() {
        return tags;
    }
}
