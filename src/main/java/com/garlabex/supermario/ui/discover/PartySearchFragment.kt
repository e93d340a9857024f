/*
 * Lets the user search for a party room by typing and pressing enter, then shows the first
 * matching room in a result card or a not-found message. onActivityCreated wires the cancel, clear
 * and enter-key actions. search hides the keyboard, shows loading and observes the view model's
 * result. The first room fills in category, creator, title, member count and up to five avatars,
 * and tapping the card starts the join flow; each outcome is also sent to tracking.
 */
package com.garlabex.supermario.ui.discover

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.RecommendRoomListResponse
import com.garlabex.supermario.ui.BasePartyFragment
import com.garlabex.supermario.ui.JoinPartyFlow

class PartySearchFragment : BasePartyFragment() {
    companion object {
        fun newInstance() = PartySearchFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.party_search_fragment, container, false)
    }

    /**
     * Listeners are attached here because the view already exists, which every view!! below relies
     * on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onBackPressed()
        }
        showKeyboard(view!!.findViewById(R.id.et_search_bar));
        // Clearing the text does not start a search or hide the last result.
        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            view!!.findViewById<EditText>(R.id.et_search_bar).setText("")
        }
        view!!.findViewById<EditText>(R.id.et_search_bar).setOnKeyListener { _, keyCode, event ->
            //监听回车键
            if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.action) {
                val text = view!!.findViewById<EditText>(R.id.et_search_bar).text.toString()
                search(text.trim())
                true //消费事件
            } else { //不消费
                false
            }
        }
    }

    /**
     * Counter that marks the newest search. Example: searching "a" gets seq 1, then "b" gets seq
     * 2; a late result for "a" sees 1 != 2 and is ignored.
     */
    private var searchSeq = 0

    fun search(text:String){
        hideKeyboard(view!!.findViewById(R.id.et_search_bar))
        Xlog.d("search():text = [${text}]")
        val seq = ++searchSeq
        showLoading()
        // Each search observes a fresh LiveData tied to the view lifecycle, so updates stop once
        // the view is destroyed. Only the latest search may update the room shown.
        partyViewModel.searchRoom(text).observe(this.viewLifecycleOwner) {
            // A stale result returns before hideLoading, so the spinner stays up for the newer
            // search.
            if (seq != searchSeq) return@observe
            hideLoading()
            if(it.isSuccess){
                // A null body or null room list counts as zero rooms and is tracked as a failed
                // search.
                if((it.data as RecommendRoomListResponse?)?.rooms?.size?:0 > 0) {
                    (it.data as RecommendRoomListResponse?)?.rooms?.get(0)?.let { item ->
                        view!!.findViewById<TextView>(R.id.tv_category).text = item.room.category
                        // The creator shown is the first member, and the name is blanked when
                        // there are none so a previous result's name does not remain.
                        if(item.roomMember.isNotEmpty()){
                            view!!.findViewById<TextView>(R.id.tv_creator_name).text = item.roomMember[0].firstName
                        }else{
                            view!!.findViewById<TextView>(R.id.tv_creator_name).text = ""
                        }
                        view!!.findViewById<TextView>(R.id.tv_room_name).text = item.room.title
                        view!!.findViewById<TextView>(R.id.tv_member_count).text = item.memberCount.toString()
                        // Five fixed avatar slots. Example: 3 members make slots 0 to 2 visible
                        // and hide slots 3 and 4; members past the fifth are not shown.
                        var imageViews :List<SimpleDraweeView> = arrayListOf(
                            view!!.findViewById(R.id.iv_avatar_member_1),
                            view!!.findViewById(R.id.iv_avatar_member_2),
                            view!!.findViewById(R.id.iv_avatar_member_3),
                            view!!.findViewById(R.id.iv_avatar_member_4),
                            view!!.findViewById(R.id.iv_avatar_member_5)
                        );
                        imageViews.forEachIndexed { index, image ->
                            if(index < item.roomMember.size){
                                imageViews[index].visibility = View.VISIBLE
                                imageViews[index].setAvatarUrl(item.roomMember[index].avatarUrl)
                            }else{
                                imageViews[index].visibility = View.GONE
                            }
                        }
                        // The listener is replaced on every successful search, so a tap joins the
                        // room currently shown, with source "search" and 400.
                        view!!.findViewById<View>(R.id.result_layout).setOnClickListener {
                            JoinPartyFlow.joinParty(chatActivity,item.room,"search",source = 400)
                        }
                    }
                    partyViewModel.track("room_searchSuccess")
                }else {
                    partyViewModel.track("room_searchFail","searchInput",text)
                }
            }else {
                // A failed request is tracked the same way as a search with no rooms.
                partyViewModel.track("room_searchFail","searchInput",text)
            }
            // The card shows only for a successful search with at least one room.
            view!!.findViewById<View>(R.id.result_layout).visibility =
                    if(it.isSuccess && (it.data as RecommendRoomListResponse?)?.rooms?.size?:0 > 0) View.VISIBLE
                    else View.GONE
            // Derived from the card's visibility, so exactly one of the card and the not-found
            // message is visible.
            view!!.findViewById<View>(R.id.tv_not_fount).visibility =
                    if(view!!.findViewById<View>(R.id.result_layout).visibility == View.VISIBLE) View.GONE
                    else View.VISIBLE

        }
    }
}
