/*
 * Search engine whose classifier arrives asynchronously through the model-load callback and whose
 * sticker index is set separately; searches run only once both are present. Until then search
 * answers at once with empty results, otherwise it hands the work to a SearchTask.
 */
package com.dorberel.kit.sdk.bitmoji.ml.search;

import com.dorberel.client.LearnedSearchClassifier;
import com.dorberel.client.ModelFileBuffer;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.OpStopwatch;
import com.dorberel.kit.sdk.bitmoji.ml.BitmojiModelLoadingTask;
import com.dorberel.kit.sdk.bitmoji.ml.dagger.scope.ModelScope;
import com.dorberel.kit.sdk.bitmoji.search.SearchEngine;
import com.dorberel.kit.sdk.bitmoji.search.SearchResultType;
import com.dorberel.kit.sdk.bitmoji.search.StickerTagIndex;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@ModelScope
public final class LearnedSearchEngine implements BitmojiModelLoadingTask.OnModelLoadCompleteListener, SearchEngine {

  private LearnedSearchClassifier classifier;
  private StickerTagIndex stickerTagIndex;
  private BitmojiOpMetricsManager metricsManager;
  private OpStopwatch initStopwatch;

  @Inject
  LearnedSearchEngine(
      final BitmojiOpMetricsManager metricsManager,
      @Named("search:learned:init") final OpStopwatch initStopwatch) {
    this.metricsManager = metricsManager;
    this.initStopwatch = initStopwatch;
  }

  @Override
  public boolean isInitialized() {
    // Both inputs are needed, and a classifier whose model failed to initialize counts as not
    // ready even though the field is set.
    return classifier != null && classifier.modelIsInitialized() && stickerTagIndex != null;
  }

  @Override
  public void setStickerTagIndex(final StickerTagIndex stickerTagIndex) {
    this.stickerTagIndex = stickerTagIndex;
  }

  @Override
  public void search(
      final String query,
      final List<SearchResultType> searchResultTypes,
      final boolean isManifestUpdateExpected,
      final SearchCompletionCallback completionCallback) {
    // The callback still fires, with empty stickers and suggestions plus the original query, so
    // callers are answered even before the engine is ready.
    if (!isInitialized()) {
      completionCallback.onSearchComplete(
          Collections.emptyList(),
          Collections.emptyList(),
          query);
      return;
    }
    SearchTask task = new SearchTask(classifier, stickerTagIndex, query, searchResultTypes, completionCallback);
    task.execute();
  }

  @Override
  public void onModelLoadComplete(final ModelFileBuffer buf) {
    // A null buffer keeps any earlier classifier, so a failed reload after a good one records no
    // failure.
    if (buf != null) {
      classifier = LearnedSearchClassifier.learnedSearchClassifierWithBuffer(buf);
    }
    if (!(classifier != null && classifier.modelIsInitialized()))
      metricsManager.addCount("search:learned:init:failure", 1L);
    // Stopped on every path, success or failure, so the init timing is reported either way.
    initStopwatch.stopAndSendMetric();
  }
}
