// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
// The learned-search model is evaluated by the native client library, which does not exist for a JVM,
// so a classifier made here never counts as initialised and predicts nothing.
package com.dorberel.client;

import java.util.ArrayList;
import java.util.List;

public final class LearnedSearchClassifier {
    private final ModelFileBuffer buffer;

    private LearnedSearchClassifier(ModelFileBuffer buffer) {
        this.buffer = buffer;
    }

    public static LearnedSearchClassifier learnedSearchClassifierWithBuffer(ModelFileBuffer buffer) {
        return new LearnedSearchClassifier(buffer);
    }

    public boolean modelIsInitialized() {
        return false;
    }

    public List<Integer> predict(String query, Integer maxResults) {
        return new ArrayList<>();
    }

    public List<String> getAutocompleteSuggestions(String query) {
        return new ArrayList<>();
    }
}
