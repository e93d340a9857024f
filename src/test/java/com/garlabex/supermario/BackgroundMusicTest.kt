/*
 * Robolectric tests of a party room's background music, run in separate classes. Both create a
 * room, open its menu and then the music dialog, and pick a playlist by its shown name. The first
 * test serves two small audio files and waits until a song of that playlist is named with its
 * loading and play indicators hidden. The second picks a playlist whose song the server lacks, and
 * checks that no local file is left for it.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.remote.DownloadWorkManager
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.menu.PartyBGMDialogFragment
import com.garlabex.supermario.ui.menu.PartyMenuFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundMusicTest : PartyTestSupport() {
    @Test
    fun p17_theCreatorPicksAPlaylistAndOneOfItsSongsPlays() {
        // Stores two 64-byte files as audio/mpeg under the state lock, so song requests for these
        // names get a body.
        synchronized(server.state) { listOf("song-1.mp3", "song-2.mp3").forEach { server.state.files[it] = "audio/mpeg" to ByteArray(64) } }
        val chat = home()
        createRoom(chat, "Tunes").requireView().findViewById<View>(R.id.btn_menu).performClick()
        waitFor("the menu") { fragment<PartyMenuFragment>(chat)?.view != null }
        fragment<PartyMenuFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_music).performClick()
        // Each retry of the wait below reassigns this, so the last view found is the one used
        // after the wait.
        var v: View? = null
        // layOut is called on each retry so the RecyclerView measures and binds its rows. Without
        // it, viewWithText has no row to find.
        waitFor("the playlists") { v = fragment<PartyBGMDialogFragment>(chat)?.view?.also { layOut(it) }; viewWithText(v?.findViewById<RecyclerView>(R.id.recycle_view), R.id.iv_music_name, "Chill") != null }
        viewWithText(v!!.findViewById<RecyclerView>(R.id.recycle_view), R.id.iv_music_name, "Chill")!!.performClick()
        waitFor("a Chill song playing") {
            // The name must be one of the two songs, with the loading spinner and the play icon
            // both gone.
            v!!.findViewById<TextView>(R.id.tv_music_name).text.toString() in listOf("Evening Breeze", "Slow Tide") &&
                v!!.findViewById<View>(R.id.loading_music).visibility == View.GONE && v!!.findViewById<View>(R.id.iv_play).visibility == View.GONE
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class BackgroundMusicMissingSongTest : PartyTestSupport() {
    @Test
    fun p17_aSongTheServerCannotSendIsNotKeptAsDownloaded() {
        val chat = home()
        createRoom(chat, "Tunes").requireView().findViewById<View>(R.id.btn_menu).performClick()
        waitFor("the menu") { fragment<PartyMenuFragment>(chat)?.view != null }
        fragment<PartyMenuFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_music).performClick()
        var list: RecyclerView? = null
        waitFor("the playlists") { list = fragment<PartyBGMDialogFragment>(chat)?.view?.also { layOut(it) }?.findViewById(R.id.recycle_view); viewWithText(list, R.id.iv_music_name, "Party") != null }
        viewWithText(list, R.id.iv_music_name, "Party")!!.performClick()   // its only song, song-3.mp3, is not on the server
        // Computes the path DownloadWorkManager uses for this song's url in its BGM folder under
        // filesDir. That is where a downloaded copy would appear.
        val song = DownloadWorkManager.getFileHashFromUrl(chat.filesDir, server.state.table("songs").getValue("seed-song-3")["songUrl"].asString, DownloadWorkManager.FOLDER_BGM)
        // Stops waiting on either outcome, a file on disk or a play state of fail, so the
        // assertion below decides which one happened.
        waitFor("the download over") { song.exists() || PartyManager.partyData.currentBGMLive.value?.playState == "fail" }
        assertFalse(song.exists())
    }
}
