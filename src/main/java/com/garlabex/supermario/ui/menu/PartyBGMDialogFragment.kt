/*
 * Shows a bottom-sheet dialog where a party room picks a background-music category and controls
 * the current song with play, pause, skip, stop and volume. State is shared through the
 * activity-scoped PartyViewModel: categories and songs load as LiveData, and the chosen song is
 * published to partyData.currentBGMLive. The observer on currentBGMLive, registered in
 * initMainView, acts on the song's playState string and refreshes the player panel. Missing song
 * files are fetched by an asynchronous OkHttp download, whose result writes "downloadSuccess" or
 * "fail" back into currentBGMLive. initMainView must run before anything calls updateCurrentBgm,
 * because it creates bgmAdapter.
 */
package com.garlabex.supermario.ui.menu

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.remote.DownloadWorkManager
import com.garlabex.common.getDp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.UserSP
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyBGMCategory
import com.garlabex.supermario.model.PartyBGMSong
import com.garlabex.supermario.model.PartyData
import com.garlabex.supermario.remote.BGMCategoryListResponse
import com.garlabex.supermario.remote.BGMSongListResponse
import com.garlabex.supermario.ui.PartyViewModel

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.sink

class PartyBGMDialogFragment : BaseDialogFragment() {
    /**
     * Taken from the activity's ViewModelProvider, so the dialog shares this instance, and its
     * partyData, with the host activity and its other fragments.
     */
    lateinit var partyViewModel: PartyViewModel
    lateinit var partyData: PartyData
    /**
     * Assigned only in initMainView; updateCurrentBgm reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bgmAdapter: RoomBgmAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before content is added, so the title bar is removed
        // here, ahead of inflation.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_top_16)
        }
        return inflater.inflate(R.layout.dialog_room_bgm, container)
    }

    override fun onStart() {
        // Full screen width, 596dp tall and pinned to the bottom, set before super.onStart shows
        // the dialog.
        dialog!!.window?.attributes?.width = resources.displayMetrics.widthPixels
        dialog!!.window?.attributes?.height = getDp(596).toInt()
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)
        partyData = partyViewModel.partyData
        // Categories are cached in partyData and fetched only when that list is empty; on failure
        // the dialog shows the message and closes instead of showing an empty grid.
        if (partyData.partyBGMCategoryList.isEmpty()) {
            view!!.findViewById<View>(R.id.loading_category).visibility = View.VISIBLE
            partyViewModel.getBGMCategoryList().observe(viewLifecycleOwner, Observer {
                view!!.findViewById<View>(R.id.loading_category).visibility = View.GONE
                if (it.isSuccess) {
                    // The response list is copied into a new ArrayList before it is stored in the
                    // shared partyData.
                    partyData.partyBGMCategoryList = ArrayList((it.data!! as BGMCategoryListResponse).bgmCategoryList)
                    initMainView()
                } else {
                    showToast(it.message)
                    dismiss()
                }
            })
        } else {
            initMainView()
        }

        // Only an explicit false closes the dialog; null or true leaves it open.
        PartyManager.roomActiveLive.observe(viewLifecycleOwner, Observer {
            Xlog.d("PartyManager.roomActiveLive():$it")
            if (it==false){
                dismiss()
            }
        })
    }

    /**
     * Logs the selection, pauses whatever is mixing, then plays the first song of a freshly
     * shuffled list, fetching the song list first if the category has none yet.
     */
    private fun selectBGMCategory(partyBGMCategory: PartyBGMCategory) {
        val bundle = Bundle()
        bundle.putString("roomID", partyViewModel.roomId)
        bundle.putString("categoryID", partyBGMCategory.id)
        Tracker.logEvent("room_selectBgmSet", bundle)
        partyViewModel.pauseAudioMixing()
        if (partyBGMCategory.musicList.isNullOrEmpty()) {
            //loading
            val loadSong =
                PartyBGMSong("CategoryLoading", partyBGMCategory.id, "", "", partyBGMCategory)
            partyData.currentBGMLive.value = loadSong

            partyViewModel.getBGMSongList(partyBGMCategory.id).observe(viewLifecycleOwner,
                Observer {
                    // The data may be missing, so the cast is nullable; a failed call and an empty
                    // list are handled alike, clearing currentBGMLive, which hides the panel, and
                    // showing the message.
                    val list = (it.data as BGMSongListResponse?)?.songsList
                    if (it.isSuccess && !list.isNullOrEmpty()) {
                        // Each song gets a reference back to its category; updateCurrentBgm reads
                        // the cover image from it.
                        list.forEach {
                            it.category = partyBGMCategory
                        }
                        partyBGMCategory.musicList = list.shuffled().toMutableList()
                        playSongOfCategory(partyBGMCategory)
                    } else {
                        partyData.currentBGMLive.value = null
                        showToast(it.message)
                    }

                })
        } else {
            // Reshuffles on each reselection, so picking the same category again starts a new
            // random order.
            partyBGMCategory.musicList  = partyBGMCategory.musicList!!.shuffled().toMutableList()
            playSongOfCategory(partyBGMCategory)
        }
    }

    /**
     * Precondition: musicList is non-empty, which both callers check. Resetting playState to null
     * makes the observer treat the song as fresh: it plays a local file if one exists, otherwise
     * it downloads.
     */
    private fun playSongOfCategory(partyBGMCategory: PartyBGMCategory) {
        val music = partyBGMCategory.musicList!![0]
        music.playState = null
        partyData.currentBGMLive.value = music
    }

    private fun initMainView() {
        bgmAdapter = RoomBgmAdapter(
            partyData.currentBGMLive.value,
            partyData.partyBGMCategoryList,
            object : ItemViewClickListener() {
                override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                    // The adapter must pass the clicked PartyBGMCategory as param1, or this cast
                    // throws.
                    selectBGMCategory(param1 as PartyBGMCategory)
                }
            })

        view!!.findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            GridLayoutManager(context, 3)
        view!!.findViewById<RecyclerView>(R.id.recycle_view).adapter = bgmAdapter

        val chatActivity = activity!!

        // The observer is tied to the activity's lifecycle, not the fragment's, so it keeps
        // driving playback after the dialog closes. Removing the activity's earlier observers
        // first stops each reopening from adding another one.
        partyData.currentBGMLive.removeObservers(chatActivity)
        partyData.currentBGMLive.observe(chatActivity, Observer {
            if (it == null) {
                val t: PartyBGMDialogFragment = this as PartyBGMDialogFragment
                Xlog.d("$t initMainView() partyData.currentBGMLive null")

                view?.findViewById<ConstraintLayout>(R.id.layout_bgm_player)?.visibility = View.GONE
            } else {
                if (it.songUrl.isNotEmpty()) {
                    Xlog.d("$this initMainView() partyData.currentBGMLive id:${it.id},playState:${it.playState}")
                    val bgmFile = partyViewModel.getPartyBgmSongFile(chatActivity, it.songUrl)
                    // playState machine: "fail" waits one second, then advances; "stop" advances
                    // at once; null or "downloadSuccess" plays the local file, or downloads it if
                    // absent. Other states, such as "downloading", "playing" or "pause", only
                    // refresh the panel.
                    if (it.playState == "fail") {
                        // GlobalScope is not cancelled when the dialog closes, so the delayed skip
                        // still happens after dismissal.
                        GlobalScope.launch(Dispatchers.Main) {
                            withContext(Dispatchers.IO) {
                                delay(1000)
                                Xlog.d("initMainView(): delay")
                            }
                            Xlog.d("initMainView(): partyViewModel.playNextAudioMixing()")
                            partyViewModel.playNextAudioMixing()
                        }
                    } else if (it.playState == "stop") {
                        partyViewModel.playNextAudioMixing()
                    } else if (it.playState == null || it.playState == "downloadSuccess") {
                        if (bgmFile.exists()) {
                            partyViewModel.startAudioMixing(it, bgmFile.absolutePath)
                        } else {
                            startDownloadBgmFile(chatActivity, it)
                        }
                    }
                }
            }
            // The view is null once the dialog is gone; updateCurrentBgm dereferences the view
            // with !!, so it runs only while the panel exists.
            if (view?.findViewById<ConstraintLayout>(R.id.layout_bgm_player) != null) {
                updateCurrentBgm(it)
            }

        })
        // Renders the current song right away, so reopening the dialog during playback shows the
        // panel immediately.
        updateCurrentBgm(partyData.currentBGMLive.value)

        // Skip logs the playback position only for "pause" or "playing"; any other state reports
        // progress 0. It then pauses and advances.
        view!!.findViewById<ImageView>(R.id.btn_next).setOnClickListener {
            PartyManager.partyData.currentBGMLive.value?.let { partyBGMSong ->
                val bundle = Bundle()
                bundle.putString("roomID", partyViewModel.roomId)
                bundle.putString("songID", partyBGMSong.id)
                if (partyBGMSong.playState == "pause" || partyBGMSong.playState == "playing") {
                    //当前播放进度
                    val position: Int = PartyManager.getAudioMixingPosition()
                    bundle.putInt("progress", position)
                } else {
                    bundle.putInt("progress", 0)
                }
                Tracker.logEvent("room_skipSong", bundle)
            }

            partyViewModel.pauseAudioMixing()
            partyViewModel.playNextAudioMixing()
        }

        // Stopping needs confirmation; only the positive button calls stopBGM.
        view!!.findViewById<ImageView>(R.id.btn_stop).setOnClickListener {
            var alertDialog: AlertDialog? = null
            alertDialog = AlertDialog.Builder(context)
                .setTitle(getString(R.string.Would_you_like_to_stop_playing_the_background_music))
                .setNegativeButton(getString(R.string.Cancel)) { d, _ ->
                    d.dismiss()
                }
                .setPositiveButton(getString(R.string.Stop)) { d, _ ->
                    d.dismiss()
                    stopBGM()
                }
                .create()
            // Buttons exist only once the dialog is shown, so the negative button is recolored in
            // the show listener.
            alertDialog.setOnShowListener {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor("#FFFE3A35"))
            }
            alertDialog.show()
        }

        view!!.findViewById<ImageView>(R.id.iv_play).setOnClickListener {
            partyViewModel.resumeAudioMixing()
        }
        view!!.findViewById<ImageView>(R.id.iv_pause).setOnClickListener {
            partyViewModel.pauseAudioMixing()
        }


        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        // Restores the saved mixing volume, default 4. The listener is attached after progress is
        // set, so this restore does not trigger adjust and save.
        partyViewModel.partyData.initMixVolume =
            UserSP.getInt(context, UserSP.PARTY_BGM_INIT_VOLUME, 4)
        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar).progress =
            partyViewModel.partyData.initMixVolume


        view!!.findViewById<AppCompatSeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Fires for every step of a drag, as well as programmatic changes made after this
            // point; each step adjusts the mixer, updates partyData and persists the value.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Xlog.d("onProgressChanged():seekBar = [${seekBar}], progress = [${progress}], fromUser = [${fromUser}]")
                partyViewModel.adjustAudioMixingVolume(progress)
                partyViewModel.partyData.initMixVolume = progress
                UserSP.saveInt(context, UserSP.PARTY_BGM_INIT_VOLUME, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Xlog.d("onStartTrackingTouch():seekBar = [${seekBar}]")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Xlog.d("onStopTrackingTouch():seekBar = [${seekBar}]")
            }
        })

    }

    /**
     * Marks the current song "downloading" and republishes it, which only refreshes the panel. The
     * outcome is observed on the activity, so it is still applied after the dialog closes.
     */
    private fun startDownloadBgmFile(activity: FragmentActivity, partyBGMSong: PartyBGMSong) {
        Xlog.d("startDownloadBgmFile():activity = [${activity}], partyBGMSong = [${partyBGMSong.songUrl}]")
        partyData.currentBGMLive.value?.apply {
            this.playState = "downloading"
            partyData.currentBGMLive.value = this
        }
        val targetFile = DownloadWorkManager.getFileHashFromUrl(
            activity.filesDir,
            partyBGMSong.songUrl,
            DownloadWorkManager.FOLDER_BGM
        )
        downloadFile(partyBGMSong.songUrl, targetFile).observe(activity,
            Observer {
                if (it.isSuccess) {
                    partyData.currentBGMLive.value?.apply {
                        // Applied only if the downloaded song is still current; a download
                        // finishing after a skip leaves the newer song alone.
                        if (id == partyBGMSong.id) {
                            this.playState = "downloadSuccess"
                            partyData.currentBGMLive.postValue(this)
                        }
                    }

                } else {
                    partyData.currentBGMLive.value?.apply {
                        if (id == partyBGMSong.id) {
                            this.playState = "fail"
                            partyData.currentBGMLive.postValue(this)
                        }
                    }
                }

            })
    }

    /**
     * Downloads on OkHttp's own thread with a new client per call. Results arrive through
     * postValue, since the callbacks are not on the main thread. A non-2xx response is closed and
     * reported as failure.
     */
    fun downloadFile(url: String, targetFile: File): MutableLiveData<MyResponse<File>> {
        Xlog.d("downloadFile():url = [${url}], targetFile = [${targetFile}]")
        val result = MutableLiveData<MyResponse<File>>()
        // Build a new manual request
        val request: Request = Request.Builder().url(url).build()

        OkHttpClient().newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    result.postValue(MyResponse(false))
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        response.close()
                        result.postValue(MyResponse(false))
                        return
                    }
                    val source = response.body
                    try {
                        val sink: BufferedSink = targetFile.sink().buffer()
                        // use closes both the response source and the file sink, whether writeAll
                        // finishes or throws.
                        source?.source().use {
                            sink.use { pink -> pink.writeAll(it as Source) }
                        }
                    } catch (e: IOException) {
                        // An I/O error deletes the partial file, so a truncated file is never
                        // mistaken for a complete download later.
                        targetFile.delete()
                        result.postValue(MyResponse(false))
                        return
                    }
                    Xlog.d("SocketRemote", "file downloaded(): = [${targetFile}], url = [${url}]")
                    result.postValue(MyResponse(true, targetFile))
                }
            })
        return result
    }

    /**
     * Clears playState on the current song object, so it starts fresh if selected again.
     * Publishing null hides the panel through the observer, then mixing stops and the dialog
     * closes.
     */
    private fun stopBGM() {
        partyData.currentBGMLive.value?.apply {
            this.playState = null
        }
        partyData.currentBGMLive.value = null

        partyViewModel.stopAudioMixing()
        dismiss()
    }

    /**
     * The grid is rebuilt only when there is no current song or the category changes. For example,
     * moving from one song to another in category A skips the rebuild, while a song from category
     * B rebuilds the grid. A null song against a current one also counts as a change.
     */
    private fun updateCurrentBgm(partyBGMSong: PartyBGMSong?) {
        if (bgmAdapter.currentMusic == null || bgmAdapter.currentMusic?.categoryId != partyBGMSong?.categoryId) {
            bgmAdapter.currentMusic = partyBGMSong
            bgmAdapter.notifyDataSetChanged()
        }
        if (partyBGMSong == null) {
            view!!.findViewById<ConstraintLayout>(R.id.layout_bgm_player).visibility = View.GONE
        } else {
            val find = view!!.findViewById<ConstraintLayout>(R.id.layout_bgm_player)
            val needAni = find.visibility != View.VISIBLE
            find.visibility = View.VISIBLE
            view!!.findViewById<SimpleDraweeView>(R.id.iv_music_cover)
                .setAvatarUrl(partyBGMSong.category.coverImageUrl)
            view!!.findViewById<TextView>(R.id.tv_music_name).text = partyBGMSong.songTitle

            // "playing" shows the pause button, "pause" shows the play button, and any other
            // state, including null, shows the loading spinner.
            if (partyBGMSong.playState == "playing") {
                view!!.findViewById<View>(R.id.loading_music).visibility = View.GONE
                view!!.findViewById<View>(R.id.iv_pause).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.iv_play).visibility = View.GONE
            } else if (partyBGMSong.playState == "pause") {
                view!!.findViewById<View>(R.id.loading_music).visibility = View.GONE
                view!!.findViewById<View>(R.id.iv_pause).visibility = View.GONE
                view!!.findViewById<View>(R.id.iv_play).visibility = View.VISIBLE
            } else {
                view!!.findViewById<View>(R.id.loading_music).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.iv_pause).visibility = View.GONE
                view!!.findViewById<View>(R.id.iv_play).visibility = View.GONE
            }
            // The slide-up from 88dp below, lasting 400ms, runs only when the panel was hidden, so
            // song changes inside a visible panel do not animate.
            if (needAni) {
                val animator = ObjectAnimator.ofFloat(
                    view!!.findViewById<ConstraintLayout>(R.id.layout_bgm_player),
                    "translationY",
                    getDp(88).toFloat(),
                    0f
                )
                animator.duration = 400
                animator.start()
            }
        }
    }

}
