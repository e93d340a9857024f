/*
 * Base class for fragments that let the user pick a party video to play.
 */
package com.garlabex.supermario.ui.menu

import com.garlabex.supermario.remote.PartyVideo
import com.garlabex.supermario.remote.PartyVideoState
import com.garlabex.supermario.ui.BasePartyFragment

open class BaseYoutubeListFragment : BasePartyFragment() {


    /**
     * Stops the background music and starts the video on the server. On success it marks the video
     * Playing, publishes it, sends a videoPlay message and returns to PartyFragment; on failure it
     * hides loading and shows the error.
     */
    fun selectVideo(partyVideo: PartyVideo) {
        partyViewModel.stopBGM()
        showLoading()
        partyViewModel.startPartyVideo(partyVideo).observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                partyVideo.state = PartyVideoState.Playing.name
                partyViewModel.partyData.partyVideoLive.postValue(partyVideo)
                partyViewModel.sendVideoMessage(partyVideo, "videoPlay")
                // Flag 0 pops only the entries above PartyFragment, so PartyFragment stays on the
                // stack.
                parentFragmentManager.popBackStack("PartyFragment", 0)
            } else {
                hideLoading()
                showToast(it.message)
            }
        })
    }
}
