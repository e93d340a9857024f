// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.bitmoji.models;

import com.dorberel.kit.sdk.bitmoji.search.SearchResultType;

public class Sticker {
    private final String comicId;
    private final String imageUrl;
    private final SearchResultType type;

    public Sticker(String comicId, String imageUrl, SearchResultType type) {
        this.comicId = comicId;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    public String getComicId() {
        return comicId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public SearchResultType getType() {
        return type;
    }
}
