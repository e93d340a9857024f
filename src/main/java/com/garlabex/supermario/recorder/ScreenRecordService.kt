/*
 * Foreground service that records the whole screen to an MP4 file in the app cache directory.
 * onCreate reads the display size and density once. onStartCommand posts a foreground
 * notification, then turns the resultCode and data extras into a MediaProjection, prepares a
 * MediaRecorder, and mirrors the screen into the recorder's surface through a VirtualDisplay
 * before starting. If starting fails, it posts an inactive ScreenRecordTask to RecordManager, logs
 * an event and shows a toast. onDestroy releases the display, the recorder and the projection in
 * that order.
 */
package com.garlabex.supermario.recorder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import com.garlabex.chat.R
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class ScreenRecordService : Service() {

    private val TAG = "ScreenRecordService"

    /**
     * Set from the "resultCode" extra, which defaults to 1 when absent, and passed unchanged to
     * getMediaProjection.
     */
    private var mResultCode: Int = 0
    private var mResultData: Intent? = null
    private var mMediaProjection: MediaProjection? = null
    private var mMediaRecorder: MediaRecorder? = null
    private var mVirtualDisplay: VirtualDisplay? = null
    /**
     * Pixel sizes are read once in onCreate and used for the encoder size, the bitrate and the
     * virtual display.
     */
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0
    private var mScreenDensity: Int = 0
    private var density: Float = 0f

    override fun onCreate() {
        super.onCreate()
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels
        mScreenDensity = resources.displayMetrics.densityDpi
        density = resources.displayMetrics.density
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val builder: Notification.Builder = Notification.Builder(this) //获取Notification具体参数
        builder.setContentTitle("Screen recording started")
            .setSmallIcon(R.drawable.lmk_text) // 设置状态栏内的小图标
        // The channel id is only needed, and only set, from API 26 onward.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId("notification_screen_record")
        }
        val notification: Notification = builder.build() // 获取构建好的Notification

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val mChannel: NotificationChannel = NotificationChannel(
                "notification_screen_record",
                "notification_screen_record",
                NotificationManager.IMPORTANCE_LOW
            )
            // Creating a channel that already exists with the same id does not add a second one,
            // so repeated starts are harmless.
            notificationManager.createNotificationChannel(mChannel)
        }
        // The service enters the foreground before the projection is requested.
        startForeground(100, notification)

        mResultCode = intent.getIntExtra("resultCode", 1)
        mResultData = intent.getParcelableExtra("data")
        mMediaProjection = createMediaProjection()
        try {
            // The recorder must be prepared before the virtual display is created, because the
            // display draws into the recorder's surface.
            mMediaRecorder = createMediaRecorder()
            mVirtualDisplay = createVirtualDisplay()
            mMediaRecorder!!.start()
        } catch (e: Exception) {
            // 录制启动失败时通知观察者结束录制
            RecordManager.screenRecordLive.postValue(ScreenRecordTask(System.currentTimeMillis(), false))
            Tracker.logEvent("record_start_exception", Bundle().apply {
                putString("reason", "deviceNotSupport")
                putString("exception", e.message)
            })
            Toast.makeText(
                this,
                "Recording is not supported on this device.",
                Toast.LENGTH_SHORT
            ).show()

            e.printStackTrace()
        }
        // The service is not recreated after its process is killed, so a stale intent is never
        // replayed.
        return START_NOT_STICKY
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        // The display is released first so nothing keeps drawing into the recorder's surface while
        // it stops.
        if (mVirtualDisplay != null) {
            mVirtualDisplay?.release()
            mVirtualDisplay = null
        }
        if (mMediaRecorder != null) {
            // The error listener is cleared so teardown cannot trigger error callbacks.
            mMediaRecorder?.setOnErrorListener(null)
            try {
                // stop() throws RuntimeException when no valid data was captured, such as right
                // after start; catching it lets reset and release still run.
                mMediaRecorder?.stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
        }
        if (mMediaProjection != null) {
            mMediaProjection!!.stop()
            mMediaProjection = null
        }
    }


    private fun createMediaProjection(): MediaProjection {
        Log.i(TAG, "Create MediaProjection")
        val mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Throws if the "data" extra was missing, because of the non-null assertion.
        return mediaProjectionManager.getMediaProjection(mResultCode, mResultData!!)
    }

    private fun createMediaRecorder(): MediaRecorder {
        val mediaRecorder = MediaRecorder()
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        // Every recording writes to the same fixed path.
        mediaRecorder.setOutputFile("${cacheDir.absolutePath}/aLmkRecordVideo.mp4")

        // 高度按density取整后再换算回像素
        val screenH = ((mScreenHeight / density).toInt() * density).toInt()
        Xlog.d("createMediaRecorder() screenH:$screenH")
        mediaRecorder.setVideoSize(mScreenWidth,screenH)

        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)

        // This is five bits per pixel per second using the unrounded height; for example, 1080 x
        // 2340 gives 12,636,000 bps.
        mediaRecorder.setVideoEncodingBitRate(5 * mScreenWidth * mScreenHeight)

        mediaRecorder.setVideoFrameRate(60)
        // prepare() must come after every setter, and the recorder's surface only exists once
        // prepare() has run.
        mediaRecorder.prepare()

        return mediaRecorder
    }

    private fun createVirtualDisplay(): VirtualDisplay {
        Log.i(
            TAG, "Create VirtualDisplay mScreenWidth:"
                    + mScreenWidth + ",mScreenHeight:" + mScreenHeight + ",mScreenDensity:" + mScreenDensity
        )
        // AUTO_MIRROR copies the default display's content; no callback or handler is registered.
        return mMediaProjection!!.createVirtualDisplay(
            TAG,
            mScreenWidth,
            mScreenHeight,
            mScreenDensity,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            mMediaRecorder?.surface,
            null,
            null
        )
    }

}
