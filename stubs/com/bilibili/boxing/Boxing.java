// Stand-in for Boxing, bilibili's media picker (com.bilibili.boxing), not served on Maven Central.
package com.bilibili.boxing;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.Boxing.selected_media";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config == null ? new BoxingConfig() : config);
    }

    public Boxing withIntent(Context context, Class<?> cls, ArrayList<? extends BaseMedia> selectedMedias) {
        intent = new Intent(context, cls).putExtra(EXTRA_CONFIG, config);
        if (selectedMedias != null && !selectedMedias.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_SELECTED_MEDIA, new ArrayList<BaseMedia>(selectedMedias));
        }
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<BaseMedia> getResult(Intent data) {
        return data == null ? null : data.<BaseMedia>getParcelableArrayListExtra(EXTRA_RESULT);
    }
}
