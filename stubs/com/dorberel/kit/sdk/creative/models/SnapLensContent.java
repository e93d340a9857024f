// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
package com.dorberel.kit.sdk.creative.models;

import android.content.Intent;

import com.dorberel.kit.sdk.creative.media.SnapLensLaunchData;

public class SnapLensContent extends SnapContent {
    private final String lensId;
    private SnapLensLaunchData snapLensLaunchData;

    public SnapLensContent(String lensId) {
        this.lensId = lensId;
    }

    public SnapLensLaunchData getSnapLensLaunchData() {
        return snapLensLaunchData;
    }

    public void setSnapLensLaunchData(SnapLensLaunchData snapLensLaunchData) {
        this.snapLensLaunchData = snapLensLaunchData;
    }

    @Override
    public void fillIntent(Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("lensId", lensId);
        if (snapLensLaunchData != null) {
            android.os.Bundle data = new android.os.Bundle();
            for (java.util.Map.Entry<String, String> e : snapLensLaunchData.getStringKeyPairs().entrySet()) {
                data.putString(e.getKey(), e.getValue());
            }
            intent.putExtra("lensLaunchData", data);
        }
    }
}
