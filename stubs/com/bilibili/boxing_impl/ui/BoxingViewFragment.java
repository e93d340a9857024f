// Stand-in for Boxing's picker screen (com.bilibili.boxing_impl), not served on Maven Central.
// A grid of the device's images (or videos, in VIDEO mode) from MediaStore, thumbnails drawn by the
// app's IBoxingMediaLoader. One tap picks (then crops through the app's IBoxingCrop when a crop option
// is set); MULTI_IMG toggles up to maxCount and returns with the button. The camera tile is not offered.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;

import java.util.ArrayList;
import java.util.Collections;

public class BoxingViewFragment extends Fragment {
    static final int REQUEST_CROP = 0x2a7;
    private static final int COLUMNS = 3;
    private BoxingConfig config;
    private final ArrayList<BaseMedia> medias = new ArrayList<>();
    private final ArrayList<BaseMedia> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private Button done;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        config = intent.getParcelableExtra(Boxing.EXTRA_CONFIG);
        if (config == null) config = new BoxingConfig();
        ArrayList<BaseMedia> preselected = intent.getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        if (preselected != null && config.getMode() == BoxingConfig.Mode.MULTI_IMG) selected.addAll(preselected);
        loadMedias();

        final int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(COLUMNS);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public Object getItem(int position) {
                return medias.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView img = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                img.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BaseMedia media = medias.get(position);
                img.setAlpha(contains(selected, media) ? 0.5f : 1f);
                BoxingMediaLoader.getInstance().displayThumbnail(img, media.getPath(), cell, cell);
                return img;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPick(medias.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        done = new Button(requireContext());
        done.setOnClickListener(v -> finishWith(new ArrayList<>(selected)));
        done.setVisibility(config.getMode() == BoxingConfig.Mode.MULTI_IMG ? View.VISIBLE : View.GONE);
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateDone();
        return root;
    }

    private static boolean contains(ArrayList<BaseMedia> list, BaseMedia media) {
        for (BaseMedia m : list) if (m.getPath() != null && m.getPath().equals(media.getPath())) return true;
        return false;
    }

    private void updateDone() {
        done.setText(android.R.string.ok);
        done.append(" (" + selected.size() + "/" + config.getMaxCount() + ")");
        done.setEnabled(!selected.isEmpty());
    }

    /**
     * Unlike the library's picker, which lets the user switch between albums, this lists every row
     * MediaStore returns, newest modified first, and skips rows without a file path.
     */
    private void loadMedias() {
        boolean video = config.getMode() == BoxingConfig.Mode.VIDEO;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        try (Cursor c = requireContext().getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String id = c.getString(0);
                String path = c.getString(1);
                if (path == null) continue;
                if (video) {
                    medias.add(new VideoMedia(id, path, c.getLong(2), c.getString(3), c.getString(4)));
                } else {
                    medias.add(new ImageMedia(new ImageMedia.Builder(id, path).setWidth(c.getInt(4)).setHeight(c.getInt(5))));
                }
            }
        } catch (SecurityException e) {
            // No storage permission: the grid stays empty.
        }
    }

    private void onPick(BaseMedia media) {
        if (config.getMode() == BoxingConfig.Mode.MULTI_IMG) {
            if (contains(selected, media)) {
                for (int i = selected.size() - 1; i >= 0; i--) if (media.getPath().equals(selected.get(i).getPath())) selected.remove(i);
            } else if (selected.size() < config.getMaxCount()) {
                selected.add(media);
            }
            updateDone();
            adapter.notifyDataSetChanged();
        } else if (media instanceof ImageMedia && config.getCropOption() != null) {
            BoxingCrop.getInstance().onStartCrop(requireContext(), this, config.getCropOption(), media.getPath(), REQUEST_CROP);
        } else {
            finishWith(new ArrayList<>(Collections.singletonList(media)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CROP) return;
        Uri output = BoxingCrop.getInstance().onCropFinish(resultCode, data);
        if (output == null || output.getPath() == null) return;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getPath(), bounds);
        ImageMedia cropped = new ImageMedia(new ImageMedia.Builder(String.valueOf(System.currentTimeMillis()), output.getPath())
                .setWidth(Math.max(bounds.outWidth, 0)).setHeight(Math.max(bounds.outHeight, 0)));
        finishWith(new ArrayList<>(Collections.singletonList(cropped)));
    }

    private void finishWith(ArrayList<BaseMedia> result) {
        Activity activity = requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, result));
        activity.finish();
    }
}
