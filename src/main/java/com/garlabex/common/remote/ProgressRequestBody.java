/*
 * Streams a file as an OkHttp request body and reports upload progress as a percentage. writeTo
 * copies the file into the sink in 2048-byte chunks and, after each read, posts a ProgressUpdater
 * to a main-thread Handler, which then calls the listener's onProgressUpdate. The content type
 * comes from the constructor's string, and the length comes from the file's size at the time it is
 * asked for.
 */
package com.garlabex.common.remote;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private File mFile;
    private String mPath;
    private UploadCallbacks mListener;
    private String content_type;

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
        void onError();
        void onFinish();
    }

    public ProgressRequestBody(File file, String content_type,  UploadCallbacks listener) {
        this.content_type = content_type;
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a string it cannot parse, which leaves the body without
        // a content type.
        return MediaType.parse(content_type);
    }

    @Override
    public long contentLength() throws IOException {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once, so every progress update in this write shares the same total.
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        try {
            int read;
            // The main looper makes the callbacks run on the UI thread, whichever thread is
            // writing the body.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {

                // Running total: a 5000-byte file posts 2048, 4096 and then 5000.
                uploaded += read;
                // update progress on UI thread
                handler.post(new ProgressUpdater(uploaded, fileLength));

                // Progress is posted before the chunk is written, so a report can run slightly
                // ahead of the bytes in the sink.
                sink.write(buffer, 0, read);

            }
        } finally {
            in.close();
        }
    }

    /**
     * Captures the counts at post time, so each update shows the total for its own chunk even
     * though it runs later.
     */
    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            Log.d("xxxx", "ProgressUpdater() called with: uploaded = [" + uploaded + "], total = [" + total + "]");
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Multiplies before dividing in long arithmetic so that fractions are not lost: 2048
            // of 5000 gives 204800 / 5000 = 40.
            mListener.onProgressUpdate((int)(100 * mUploaded / (long) mTotal));
        }
    }
}
