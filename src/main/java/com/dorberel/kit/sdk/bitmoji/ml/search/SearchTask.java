/*
 * Runs one learned search off the main thread and delivers the result through the caller's
 * callback. The background step asks the classifier for up to 1000 comic ids, turns them into
 * stickers via the tag index, filters them by result type and builds autocomplete suggestions. The
 * post-execute step unpacks the SearchResult for the callback.
 */
package com.dorberel.kit.sdk.bitmoji.ml.search;

import android.os.AsyncTask;

import com.dorberel.client.LearnedSearchClassifier;
import com.dorberel.kit.sdk.bitmoji.models.Sticker;
import com.dorberel.kit.sdk.bitmoji.search.SearchEngine;
import com.dorberel.kit.sdk.bitmoji.search.SearchResult;
import com.dorberel.kit.sdk.bitmoji.search.SearchResultType;
import com.dorberel.kit.sdk.bitmoji.search.StickerTagIndex;

import java.util.ArrayList;
import java.util.List;

public final class SearchTask extends AsyncTask {
    private static final Integer maxResults;
    private final SearchEngine.SearchCompletionCallback completionCallback;
    private final LearnedSearchClassifier classifier;
    private final StickerTagIndex stickerTagIndex;
    private final String query;
    private final List<SearchResultType> searchResultTypes;

    static {
        Integer n = 1000;
        maxResults = n;
    }

    SearchTask(final LearnedSearchClassifier classifier, final StickerTagIndex stickerTagIndex, final String query,
               final List<SearchResultType> searchResultTypes,
               final SearchEngine.SearchCompletionCallback completionCallback) {

        this.classifier = classifier;
        this.stickerTagIndex = stickerTagIndex;
        this.query = query;
        this.searchResultTypes = searchResultTypes;
        this.completionCallback = completionCallback;
    }

    protected Object doInBackground(final Object[] objects) {
        // Ids keep the classifier's order and each is looked up by its decimal string form; ids
        // missing from the index or rejected by the type filter are dropped, so ids 12 and 34 with
        // 34 unknown yield one sticker.
        final List<Integer> ids = this.classifier.predict(this.query, maxResults);
        final SearchResultType.Filter searchTypeFilter = SearchResultType.isOneOf(this.searchResultTypes);
        final List<Sticker> stickers = new ArrayList<Sticker>(ids.size());
        for (Integer id : ids) {
            Sticker sticker = this.stickerTagIndex.getStickerForComicId(id.toString());
            if (sticker != null && searchTypeFilter.test(sticker)) {
                stickers.add(sticker);
            }
        }
        final String query = this.query;
        // When at least one sticker matched, the query itself is added as the last suggestion,
        // prefixed with a left-to-right mark and followed by "...", so query "cat" appends that
        // mark followed by "cat...".
        final boolean shouldUseFilter = !stickers.isEmpty();
        List<String> autocompleteSuggestions = this.classifier.getAutocompleteSuggestions(query);
        if (autocompleteSuggestions == null)
            autocompleteSuggestions = new ArrayList<String>();
        if (shouldUseFilter)
            autocompleteSuggestions.add('\u200e' + query + "...");
        return new SearchResult(stickers, autocompleteSuggestions);
    }

    /**
     * AsyncTask runs this on the UI thread, so the callback receives the stickers, tags and
     * original query there.
     */
    protected void onPostExecute(final Object result) {
        final SearchResult r = (SearchResult)result;
        this.completionCallback.onSearchComplete(r.getStickers(), r.getTags(), this.query);
    }
}
