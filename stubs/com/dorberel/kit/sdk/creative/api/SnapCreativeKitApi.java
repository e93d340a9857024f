// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
// send() hands the content to the SDK's companion app (package com.dorberel.android) in an intent;
// without that app installed the share is dropped with a log line.
package com.dorberel.kit.sdk.creative.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorberel.kit.sdk.creative.models.SnapContent;

public class SnapCreativeKitApi {
    static final String COMPANION_PACKAGE = "com.dorberel.android";
    static final String ACTION_SHARE = "com.dorberel.android.action.CREATIVE_SHARE";
    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    public void send(SnapContent content) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(COMPANION_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("clientPackage", context.getPackageName());
        content.fillIntent(intent);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w("SnapCreativeKitApi", "send(): " + COMPANION_PACKAGE + " is not installed; " + content.getClass().getSimpleName() + " not shared");
            return;
        }
        context.startActivity(intent);
    }
}
