// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.bitmoji.search;

import com.dorberel.kit.sdk.bitmoji.models.Sticker;

import java.util.List;

public interface SearchEngine {
    interface SearchCompletionCallback {
        void onSearchComplete(List<Sticker> stickers, List<String> tags, String query);
    }

    boolean isInitialized();

    void setStickerTagIndex(StickerTagIndex stickerTagIndex);

    void search(String query, List<SearchResultType> searchResultTypes, boolean isManifestUpdateExpected,
                SearchCompletionCallback completionCallback);
}
