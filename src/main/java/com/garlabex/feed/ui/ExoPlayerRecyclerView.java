/*
 * Turns a vertical feed list into an autoplaying video feed that moves one shared PlayerView
 * surface into the item being played. init must run first: it builds the surface and registers
 * scroll, child-detach and player listeners. On scroll idle or detach, playVideo picks the first
 * visible post with a video that is at least half visible, binds that item's views and starts the
 * shared ExoPlayerManager player. When the player reports ready, addVideoView inserts the surface
 * into the item. The fields playPosition, viewHolderParent and isVideoViewAdded track which item
 * owns the surface.
 */
package com.garlabex.feed.ui;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.garlabex.chat.R;
import com.garlabex.chat.util.video.ExoPlayerManager;
import com.garlabex.common.db.feed.FeedPost;
import com.garlabex.common.util.PixUtil;
import com.garlabex.common.util.Xlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExoPlayerRecyclerView extends RecyclerView {
    private static final String TAG = "ExoPlayerRecyclerView";
    private static final String AppName = "Android LMK";
    /**
     * Shared listener passed to the player on every playVideo call; it switches the bound item's
     * progress bar, play icon and surface.
     */
    Player.EventListener playerListener;
    /**
     * Posts indexed by adapter position minus headerCount; setMediaObjects replaces the list
     * reference.
     */
    private List<FeedPost> mediaObjects = new ArrayList<>();
    private Context context;
    private int videoSurfaceDefaultHeight = 0;
    private int screenDefaultHeight = 0;
    private PlayerView videoSurfaceView;
    private boolean isVideoViewAdded;
    private View playIcon;
    /**
     * Item view that currently hosts, or is about to host, the video surface; the lookups below
     * are its child views.
     */
    private View viewHolderParent;
    private ConstraintLayout mediaContainer;
    private ProgressBar progressBar;
    private ImageView mediaCoverImage;
    /**
     * Adapter position of the item being played, or -1 when none.
     */
    private int playPosition = -1;

    /**
     * Number of leading adapter positions that have no post; getMedia subtracts it before indexing
     * mediaObjects.
     */
    public int headerCount = 0;

    public ExoPlayerRecyclerView(Context context) {
        super(context);
    }

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {
        // Keeps the application context so the long-lived PlayerView does not hold onto an
        // activity.
        this.context = context.getApplicationContext();

        Display display = ((WindowManager) Objects.requireNonNull(getContext().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        videoSurfaceDefaultHeight = point.x;
        screenDefaultHeight = point.y;

        videoSurfaceView = new PlayerView(this.context);
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        // Outline clipping needs API 21, so on older devices the video corners stay square.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoSurfaceView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Rounds the video corners with an 8dp radius.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), PixUtil.INSTANCE.dp2px(context, 8));
                }
            });
            videoSurfaceView.setClipToOutline(true);
        }

        // Hides the built-in playback controls, so the surface only shows video.
        videoSurfaceView.setUseController(false);
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Choosing a video waits until scrolling stops, so items passing by during a fling
                // do not start playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "onScrollStateChanged() called with: recyclerView = [" + recyclerView + "], newState = [" + newState + "]");

                    // 触发播放
                    playVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        this.addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Acts only when the detached view is the item holding the surface. It takes the
                // surface out, forgets the position and chooses a new item from what remains
                // visible.
                if (viewHolderParent != null && viewHolderParent.equals(view)) {
                    Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "onChildViewDetachedFromWindow() called with: view = [" + view + "]");

                    if (isVideoViewAdded) removeVideoView(videoSurfaceView);

                    playPosition = -1;

                    // 触发播放
                    playVideo();
                }
            }
        });

        playerListener = new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "onLoadingChanged() called with: isLoading = [" + isLoading + "]");
                // While loading, the spinner replaces the play icon; when loading stops only the
                // spinner is hidden.
                if (isLoading) {
                    if (progressBar != null)
                        progressBar.setVisibility(VISIBLE);
                    if (playIcon != null)
                        playIcon.setVisibility(GONE);
                } else {
                    if (progressBar != null)
                        progressBar.setVisibility(GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                switch (playbackState) {

                    case Player.STATE_BUFFERING:
                        Xlog.INSTANCE.e(TAG, ExoPlayerRecyclerView.this + "onPlayerStateChanged: Buffering video.");

                        break;

                    case Player.STATE_ENDED:
                        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "onPlayerStateChanged: Video ended.");
                        // Rewinds the shared player to the start when the video ends.
                        ExoPlayerManager.getInstance().seekTo(0L);
                        break;

                    case Player.STATE_IDLE:
                        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "onPlayerStateChanged: Video STATE_IDLE.");
                        break;

                    case Player.STATE_READY:
                        Xlog.INSTANCE.e(TAG, ExoPlayerRecyclerView.this + "onPlayerStateChanged: Ready to play.");

                        if (progressBar != null) {
                            progressBar.setVisibility(GONE);
                        }

                        // The surface joins the item only once there is something to draw.
                        addVideoView();
                        break;

                    // 播放器已移除
                    case -1:
                        Xlog.INSTANCE.e(TAG, ExoPlayerRecyclerView.this + "onPlayerStateChanged: Video STATE_REMOVED.");
                        resetVideoView(true);
                        break;

                    default:
                        break;
                }
            }
        };
    }

    @NonNull
    @Override
    public String toString() {
        // Short per-instance identity used as the prefix of every log line, so output from several
        // lists can be told apart.
        return "@" + Integer.toHexString(hashCode()) + "|";
    }

    /**
     * playback topmost video view. Called on ScrollStateChanged and onChildViewDetachedFromWindow
     */
    public synchronized void playVideo() {
        // Requires a LinearLayoutManager; any other layout manager makes these casts throw.
        int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() called with: playPosition = [" + playPosition + "]" + "startPosition = [" + startPosition + "]" + "endPosition = [" + endPosition + "]");
        // A negative position means nothing is laid out yet, so there is nothing to choose from.
        if (startPosition < 0 || endPosition < 0)
            return;

        // 如果 playPosition 已初始化, 同时已脱离当前屏幕可见元素, 则触发 resetVideoView
        if (playPosition >= 0 && (playPosition < startPosition || playPosition > endPosition))
            resetVideoView(true);

        // 如果当前播放进度处于第一个可见元素, 判断当前播放元素是否已脱离可见区域(指定为50%), 如脱离, 则触发 resetVideoView
        if (playPosition == startPosition) {
            View child = getChildAt(0);
            Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() child.getHeight():" + child.getHeight() * 0.5f);
            Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() getVisibleVideoSurfaceHeight(startPosition):" + getVisibleVideoSurfaceHeight(startPosition));
            if (getVisibleVideoSurfaceHeight(startPosition) < child.getHeight() * 0.5f)
                resetVideoView(true);
        }

        // 如果当前播放进度处于最后一个可见元素, 判断当前播放元素是否已脱离可见区域(指定为50%), 如脱离, 则触发 resetVideoView
        if (playPosition == endPosition) {
            // Converts the adapter position to a child index by subtracting the first visible
            // position, e.g. positions 4..7 give child index 3 for position 7.
            View child = getChildAt(endPosition - startPosition);
            Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() child.getHeight():" + child.getHeight());
            if (getVisibleVideoSurfaceHeight(endPosition) < child.getHeight() * 0.5f)
                resetVideoView(true);
        }

        // 找到第一个含视频且可见高度过半的元素
        int targetPosition = -1;
        for (int i = startPosition;i<=endPosition;i++) {
            View child = getChildAt(i - startPosition);
            // Takes the first item that has a child view, a post with at least one video, and half
            // or more of its height visible. Example: with an 800px child, 420 visible pixels
            // qualify and 380 do not.
            if (child != null && getMedia(i) != null && getMedia(i).getVideos().size() > 0 && getVisibleVideoSurfaceHeight(i) >= child.getHeight() * 0.5f) {
                targetPosition = i;
                break;
            }
        }

        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo: target position: " + targetPosition);

        // 没有可播放的元素, 则中断
        if (targetPosition == -1)
            return;

        // 如果即将播放的元素, 已经是正在播放的元素, 则直接中断
        if (targetPosition == playPosition)
            return;

        // 将目标位置赋值给 playPosition
        playPosition = targetPosition;

        // 如果视频元素已丢失, 则中断
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() videoSurfaceView:" + videoSurfaceView);
        if (videoSurfaceView == null) {
            playPosition = -1;
            return;
        }

        // 触发 videoSurfaceView.setVisibility(INVISIBLE);
        resetVideoView(false);

        // 找到开始播放的View
        int currentPosition = targetPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() currentPosition:" + currentPosition);
        View child = getChildAt(currentPosition);
        if (child == null) {
            playPosition = -1;
            return;
        }

        // Expects each item view's tag to hold its ViewHolder; a missing tag abandons playback and
        // clears playPosition.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) child.getTag();
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() holder:" + holder);
        if (holder == null) {
            playPosition = -1;
            return;
        }

        // 如果待播放数据为空, 则播放结束
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() called with: mediaObjects.size() = [" + mediaObjects.size() + "]");
        if (mediaObjects.size() == 0) {
            playPosition = -1;
            return;
        }
        FeedPost post = getMedia(targetPosition);
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() called with: post.getVideos().size() = [" + post.toString() + "]");
        // Each failed check resets playPosition to -1, so a later call can retry this item.
        if (post == null || post.getVideos().size() <= 0) {
            playPosition = -1;
            return;
        }

        // 绑定目标元素中的播放相关视图
        viewHolderParent = holder.itemView;
        // Binds the target item's cover, spinner, play icon and container, which the player
        // listener and resetVideoView then act on.
        mediaCoverImage = viewHolderParent.findViewById(R.id.post_video_cover);
        progressBar = viewHolderParent.findViewById(R.id.progressBar);
        playIcon = viewHolderParent.findViewById(R.id.iv_play_icon);
        mediaContainer = viewHolderParent.findViewById(R.id.post_video_content);

        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() viewHolderParent:" + viewHolderParent);

        // Only the first video of the post is played.
        String mediaUrl = getMedia(targetPosition).getVideos().get(0).getFileUrl();
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "playVideo() mediaUrl:" + mediaUrl);
        if (mediaUrl != null) {
            ExoPlayerManager.getInstance().playVideo(videoSurfaceView, mediaUrl, playerListener, 0.0f, 0L);
        } else {
            resetVideoView(true);
        }
    }

    /**
     * Returns the visible height on the screen of the child at the given adapter position.
     */
    private int getVisibleVideoSurfaceHeight(int playPosition) {
        // The argument is an adapter position, converted to a child index relative to the first
        // visible item.
        int at = playPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

        View child = getChildAt(at);
        if (child == null) {
            return 0;
        }

        int top = (int) child.getY();

        // A child cut off at the top shows top + height: y = -300 with height 800 gives 500.
        // Otherwise the result is the space from the child's top to the list's bottom, e.g. a list
        // 2000 tall with the child at y = 1500 gives 500.
        if (child.getY() < 0) {
            return top + child.getHeight();
        }
        return getHeight() - top;
    }

    void removeVideoView(PlayerView videoView) {
        ViewGroup parent = (ViewGroup) videoView.getParent();
        // A surface with no parent leaves isVideoViewAdded as it is; the flag is cleared only when
        // the view is actually found and removed.
        if (parent == null) {
            return;
        }

        int index = parent.indexOfChild(videoView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isVideoViewAdded = false;
        }
    }

    private void addVideoView() {
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "addVideoView() called");
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "addVideoView() viewHolderParent:" + viewHolderParent);
        // Does nothing until playVideo has bound an item and its container.
        if (viewHolderParent == null || mediaContainer == null)
            return;

        // The flag stops the surface from being added twice, because a view that already has a
        // parent cannot be added again. Index -1 appends it last, so it draws above the cover
        // image.
        if (!isVideoViewAdded) {
            mediaContainer.addView(videoSurfaceView, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            isVideoViewAdded = true;
        }

        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(VISIBLE);
        videoSurfaceView.setAlpha(1);

        playIcon.setVisibility(GONE);
    }

    private FeedPost getMedia(int position) {
        // Example with headerCount 2: position 1 gives null, and position 5 maps to mediaObjects
        // index 3 if the list has at least 4 posts.
        if (position < headerCount)
            return null;

        if (mediaObjects.size() <= position - headerCount)
            return null;

        return mediaObjects.get(position - headerCount);
    }

    /**
     * With reset true, playPosition is also cleared, so the next playVideo treats every item as a
     * new target. Either way, the surface is removed and hidden, and the item goes back to showing
     * its play icon.
     */
    private void resetVideoView(boolean reset) {
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "resetVideoView() called with: resetPlayPosition = [" + reset + "]");
        // Before any item has been bound there is nothing to hide.
        if (viewHolderParent == null) {
            return;
        }

        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView);
        }

        if (reset) playPosition = -1;
        if (videoSurfaceView != null)
            videoSurfaceView.setVisibility(INVISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(GONE);
        if (playIcon != null)
            playIcon.setVisibility(VISIBLE);
    }

    public void startPlayVideo() {
        Xlog.INSTANCE.d(TAG, ExoPlayerRecyclerView.this + "startPlayVideo() called");
        playVideo();
    }

    public void checkVideoRebind() {

    }

    /**
     * Clearing viewHolderParent afterwards makes later resetVideoView calls return early and stops
     * the detach listener from matching any item.
     */
    public void releasePlayer() {
        // The shared player is released only when this list has started playback on it.
        if (isVideoViewAdded || playPosition >= 0) {
            ExoPlayerManager.getInstance().release();
        }
        resetVideoView(true);
        viewHolderParent = null;
    }

    /**
     * Must hold the posts in the adapter's order after the headers, because getMedia indexes by
     * adapter position minus headerCount.
     */
    public void setMediaObjects(List<FeedPost> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }
}
