// Stand-in for Boxing's picker screen (com.bilibili.boxing_impl), not served on Maven Central.
// Hosts BoxingViewFragment; needs an <activity> entry in the app manifest.
package com.bilibili.boxing_impl.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class BoxingActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new BoxingViewFragment()).commitNow();
        }
    }
}
