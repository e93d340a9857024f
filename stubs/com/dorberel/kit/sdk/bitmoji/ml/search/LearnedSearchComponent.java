// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.bitmoji.ml.search;

import com.dorberel.kit.sdk.bitmoji.search.SearchEngine;

public interface LearnedSearchComponent {
    SearchEngine searchEngine();
}
