/*
 * Keeps one shared video player for the app and plays a URL into a given PlayerView, reading
 * network data through a disk cache. initPlayerManager must run first: it stores the Context and
 * builds the data-source factory, which opens the cache in the app's files directory, and every
 * MediaSource built later reuses that factory. playVideo creates the player lazily, swaps the
 * state listener, prepares a source chosen from the URL's inferred content type and starts at the
 * given position. onPause, onResume and release act on the player and view kept from the last
 * playVideo call, and release drops the player so the next playVideo builds a new one while the
 * cache stays open.
 */
package com.garlabex.chat.util.video;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.garlabex.common.util.Xlog;

import java.io.File;

public final class ExoPlayerManager {

    private static final String TAG = "ExoPlayerManager";

    /**
     * Passed as the playback state to a listener that is being detached, so it can tell removal
     * apart from the player's own states, which are all positive.
     */
    public static final int STATE_REMOVED = -1;

    private static ExoPlayerManager instance;

    /**
     * Creates the single instance lazily under the class lock, checking for null again inside the
     * lock so two callers that both saw null do not both construct it.
     */
    public static ExoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (ExoPlayerManager.class) {
                if (instance == null) {
                    instance = new ExoPlayerManager();
                }
            }
        }
        return instance;
    }

    private ExoPlayerManager() {
    }

    private Context context;
    protected String userAgent;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    /**
     * Compared by reference in playVideo, so passing the same listener again neither detaches nor
     * reattaches it.
     */
    Player.EventListener currentListener;

    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; the product fits in an int before it is widened to
     * long.
     */
    private static final long MAX_CACHE_SIZE = 100 * 1024 * 1024;

    private Cache downloadCache;
    private File downloadDirectory;
    private DatabaseProvider databaseProvider;


    /**
     * Must run before playVideo or any build method, since they read context and userAgent;
     * calling it again rebuilds the factory, but getDownloadCache hands back the cache it already
     * opened.
     */
    public void initPlayerManager(Context context) {
        this.context = context;
        userAgent = Util.getUserAgent(context, "LMK");
        dataSourceFactory = buildDataSourceFactory();
    }


    private PlayerView playerView;

    public void playVideo(PlayerView playerView, String contentUrl, Player.EventListener listener, float volume, long seekPosition) {
        Xlog.INSTANCE.d(TAG, "playVideo() called with: playerView = [" + playerView + "], contentUrl = [" + contentUrl + "], listener = ["
                + listener + "], volume = [" + volume + "], seekPosition = [" + seekPosition + "]");
        // Created once and reused across calls until release sets it back to null.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context);
        }
        player.setVolume(volume);
        // When the listener changes, the old one first receives playWhenReady false with
        // STATE_REMOVED and is then detached, so listeners from earlier calls stop getting events.
        if (listener != currentListener) {
            if (currentListener != null) {
                currentListener.onPlayerStateChanged(false, STATE_REMOVED);
                player.removeListener(currentListener);
            }
            player.addListener(listener);
            currentListener = listener;
        }
        // Kept so onPause and onResume can forward to the view that last showed the player.
        this.playerView = playerView;
        playerView.setPlayer(player);
        // This is the MediaSource representing the media to be played.
        MediaSource contentMediaSource = buildMediaSource(Uri.parse(contentUrl));

        // Preparing replaces any source loaded by an earlier call; the seek comes after prepare so
        // it applies to the new source.
        player.prepare(contentMediaSource);
        player.setPlayWhenReady(true);
        player.seekTo(seekPosition);
    }

    public void seekTo(long position) {
        Log.d(TAG, "seekTo() called with: position = [" + position + "]");
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * The listener is told STATE_REMOVED before the player is freed; the cache and data-source
     * factory stay open for later playVideo calls.
     */
    public void release() {
        if (currentListener != null && player != null) {
            currentListener.onPlayerStateChanged(false, STATE_REMOVED);
            player.removeListener(currentListener);
        }
        currentListener = null;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Each step is skipped while its target is null; after release the view still receives the
     * call but the player step is skipped.
     */
    public void onPause() {
        if (playerView != null) {
            playerView.onPause();
        }
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void onResume() {
        if (playerView != null) {
            playerView.onResume();
        }
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public MediaSource createMediaSource(Uri uri) {
        return buildMediaSource(uri);
    }

    public int[] getSupportedTypes() {
        // These are the content types createMediaSource builds sources for.
        return new int[]{C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
    }

    /**
     * Returns a {@link MediaSource} for the given {@link Uri}.
     */
    public MediaSource buildMediaSource(Uri uri) {
        // inferContentType goes by the URI path's extension: a path ending in .mpd gives DASH,
        // .m3u8 gives HLS, .ism gives SmoothStreaming, and anything else, such as .mp4, falls to
        // TYPE_OTHER and a progressive source.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            // Reached only for a type value that none of the four cases covers.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Returns a {@link DataSource.Factory}.
     */
    public DataSource.Factory buildDataSourceFactory() {
        // DefaultDataSourceFactory adds local schemes such as file and content on top of HTTP, and
        // the cache wrapper sits outermost so every source built from this factory looks in the
        // cache first; getDownloadCache needs context already set.
        return buildReadOnlyCacheDataSource(new DefaultDataSourceFactory(context, buildHttpDataSourceFactory()),
                getDownloadCache());
    }

    /**
     * Returns a {@link HttpDataSource.Factory}.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    /**
     * The sink factory writes data fetched upstream into the cache in fragments of at most 5 *
     * 1024 * 1024 = 5,242,880 bytes; cached data is read back through a FileDataSource,
     * FLAG_IGNORE_CACHE_ON_ERROR sends reads straight upstream after a cache read error, and no
     * event listener is registered.
     */
    protected static CacheDataSourceFactory buildReadOnlyCacheDataSource(DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(
                cache,
                upstreamFactory,
                new FileDataSourceFactory(),
                new CacheDataSinkFactory(cache, 5 * 1024 * 1024),
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null);
    }


    /**
     * Called only from the synchronized getDownloadCache, so along that path it is created at most
     * once.
     */
    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /**
     * Synchronized so that only one SimpleCache is ever opened on the folder, because SimpleCache
     * refuses a second instance on the same directory. Least recently used entries are removed once
     * the cache holds more than MAX_CACHE_SIZE bytes.
     */
    protected synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            // The cache lives in a "downloads" subfolder of the directory that
            // getDownloadDirectory picks.
            File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
            downloadCache = new SimpleCache(downloadContentDirectory, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE), getDatabaseProvider());
        }
        return downloadCache;
    }

    private File getDownloadDirectory() {
        // Prefers app-specific external storage; getExternalFilesDir returns null when shared
        // storage is unavailable, and the internal files directory is used instead, with the
        // choice remembered after the first call.
        if (downloadDirectory == null && (downloadDirectory = context.getExternalFilesDir(null)) == null) {
            downloadDirectory = context.getFilesDir();
        }
        return downloadDirectory;
    }
}
