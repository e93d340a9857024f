/*
 * Shows a full-screen video preview with a close button, an optional delete button and the
 * creator's follow controls. The video address and start position come from the arguments set by
 * newInstance and read in onCreate, while creator, deleteCallback and hideFollowLayout are plain
 * properties the caller sets before onActivityCreated runs. onActivityCreated wires the views and
 * then plays the video through the shared ExoPlayerManager instance. Playback is muted during an
 * instant voice call; otherwise it first takes audio focus. onDestroyView releases the player and
 * gives audio focus back, using the manager and listener saved by requestAudioFocus.
 */
package com.garlabex.feed

import android.app.AlertDialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.Player
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.util.video.ExoPlayerManager
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.feed.Creator
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.mario.MarioViewModel

class PostVideoPreviewFragment : BaseChatFragment() {
    private lateinit var marioViewModel: MarioViewModel
    var videoUri: String? = null
    private var player: ExoPlayerManager? = null
    var initSeek: Long = 0
    var creator: Creator? = null
    /**
     * Called with videoUri only after the user confirms the delete dialog, just before the
     * fragment pops itself.
     */
    var deleteCallback: ((String?) -> Unit)? = null
    /**
     * When true, the follow row is hidden even for videos by other users.
     */
    var hideFollowLayout = false
    private var focusAudioManager: AudioManager? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoUri = arguments?.getString(VIDEO_URL)
        // The elvis operator covers a missing arguments bundle; if the bundle exists but has no
        // seek key, getLong gives 0.
        initSeek = arguments?.getLong(VIDEO_SEEK) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.post_video_preview_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        marioViewModel = ViewModelProvider(activity!!).get(MarioViewModel::class.java)
        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            popBackStack()
        }
        // http addresses count as remote and cannot be deleted here; local paths get a delete
        // button behind a confirmation dialog.
        if (isRemoteResource()) {
            view!!.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        } else {
            view!!.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                AlertDialog.Builder(activity)
                    .setTitle("Delete this video?")
                    .setNegativeButton(getString(R.string.Cancel)) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("Delete") { dialog, _ ->
                        dialog.dismiss()
                        deleteCallback?.invoke(videoUri)
                        popBackStack()
                    }.create().show()
            }
        }

        player = ExoPlayerManager.getInstance()
        // During a voice call the volume is 0 and focus is not requested, so focusListener stays
        // null and onDestroyView has nothing to abandon.
        val leftVolume = if (marioViewModel.isInstantVoiceCalling()) {
            0f
        } else {
            requestAudioFocus()
            1f
        }
        player?.playVideo(view?.findViewById(R.id.player_view), videoUri, object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The spinner is hidden only when the player is ready and wants to play, shown
                // while buffering, and left as it is in any other state.
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                } else if (playbackState == Player.STATE_BUFFERING) {
                    view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
            }
        }, leftVolume, initSeek)

        if (creator?.id == CommonModule.getUserId() || hideFollowLayout) {
            view?.findViewById<View>(R.id.layout_follow)!!.visibility = View.GONE
        } else {
            initFollowStatus()
        }
    }

    private fun initFollowStatus() {
        creator?.let { creator ->
            view!!.findViewById<LMKAvatarView>(R.id.iv_avatar).setUserProfile(this.creator)
            creator.bindNameToView(view?.findViewById(R.id.tv_creator_name)!!, "#FFFFFF")
            // Keeps the creator's followStatus in step with follow changes broadcast for the same
            // user id; the observer is tied to viewLifecycleOwner and ends with the view.
            LMKFollowCompact.followLive.observe(viewLifecycleOwner, Observer {
                if (it?.userId == this.creator?.id) {
                    this.creator?.let { itCreater ->
                        itCreater.followStatus = it.followStatus
                    }
                }
            })
            // The server's status replaces the local one only on success, but initFollowUI runs in
            // both cases, so the button binds with whatever status the creator holds.
            FeedRemote.getFollowStatus(this.creator!!.id)
                .observe(viewLifecycleOwner, Observer {
                    if (it.isSuccess) {
                        this.creator?.let { itCreator ->
                            itCreator.followStatus = it.data?.getFollowStatus()
                        }
                    }
                    initFollowUI()
                })
            // Tapping the avatar opens the creator's profile in R.id.container, marked as coming
            // from the feed.
            view!!.findViewById<LMKAvatarView>(R.id.iv_avatar).setOnClickListener {
                addFragment(
                    R.id.container,
                    UserProfileFragment.newInstance(
                        this.creator!!.id,
                        false,
                        ProfileSource.feed
                    )
                )
            }
        }
    }

    private fun initFollowUI() {
        creator?.let {
            view?.findViewById<LMKFollowButton>(R.id.btn_lmk_follow)!!.bindUser(
                chatActivity!!,
                it,
                "feed_followUser_viewer",
                2,
                followOrigin = "feed_followUser_viewer"
            )
        }
    }

    private fun requestAudioFocus() {
        val onAudioFocusChangeListener =
            AudioManager.OnAudioFocusChangeListener { focusChange ->
                Xlog.d("OnAudioFocusChangeListener():$focusChange")
            }

        // Asks for full music-stream focus; the result is only logged, and playback then goes
        // ahead at full volume.
        val audioManager = activity!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val result = audioManager!!.requestAudioFocus(
            onAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        Xlog.d("requestAudioFocus():$result")
        // Both are kept so onDestroyView can abandon focus with the same listener that requested
        // it.
        focusAudioManager = audioManager
        focusListener = onAudioFocusChangeListener
    }

    private fun isRemoteResource(): Boolean {
        return StringUtils.isHttpUrl(videoUri)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        focusListener?.let { focusAudioManager?.abandonAudioFocus(it) }
        // Clearing both after abandoning focus means a second onDestroyView leaves audio focus
        // alone.
        focusListener = null
        focusAudioManager = null
    }

    companion object {
        const val VIDEO_URL = "videoUri"
        const val VIDEO_SEEK = "videoSeek"

        @JvmStatic
        fun newInstance(videoUri: String, seek: Long = 0) = PostVideoPreviewFragment().apply {
            Xlog.d("newInstance():videoUri = [$videoUri], seek = [$seek]")
            arguments = Bundle().apply {
                putString(VIDEO_URL, videoUri)
                putLong(VIDEO_SEEK, seek)
            }
        }
    }
}
