// Stand-in for Crowdin's Android SDK (com.crowdin.platform), not served here. Over-the-air strings
// come from Crowdin's distribution server, which is not reachable here: the app keeps its bundled strings.
package com.crowdin.platform;

import android.content.Context;
import android.util.Log;

public final class Crowdin {
    private static CrowdinConfig config;

    private Crowdin() {
    }

    public static void init(Context context, CrowdinConfig crowdinConfig) {
        config = crowdinConfig;
        Log.i("Crowdin", "init: distribution " + crowdinConfig.distributionHash + "; using the bundled strings");
    }
}
