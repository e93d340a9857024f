/*
 * Shows the premium feature showcase, picking one of two layouts from ChatViewModel.isPremium when
 * the view is created. For non-premium users it also adds up the list's vertical scroll to
 * cross-fade the title and a go-premium bar, and wires both go-premium buttons to the paywall.
 * Both layouts fill the list with the same nine PremiumItem rows. Tapping a row's switch logs an
 * event, and for non-premium users it also opens the paywall with a type chosen from the row
 * position. A successful paywall result pops this fragment off the back stack.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.getDp
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class MyPremiumFragment : BaseChatFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to the activity, so isPremium comes from state shared with the
        // activity. chatViewModel must be assigned here because onActivityCreated and initItems
        // read it later.
        val vm = ViewModelProvider(activity!!).get(ChatViewModel::class.java)
        chatViewModel = vm
        return if (chatViewModel.isPremium) {
            inflater.inflate(R.layout.my_premium_fragment, container, false)
        } else {
            inflater.inflate(R.layout.my_premium_go_premium_fragment, container, false)
        }
    }

    /**
     * Running total of the dy values from onScrolled, in pixels: scrolling down adds to it and
     * scrolling up subtracts.
     */
    var scrollY = 0f

    // Fades the title out and the go-premium bar in as the list scrolls
    private fun updateTitleAlpha() {
        context?:return
        // The ratio is 0 at scrollY 0, so the title is opaque and the bar invisible, and it
        // reaches 1 once scrollY equals getDp(5). The title's alpha is always 1 minus the bar's
        // alpha.
        val ratio = 1f *scrollY / getDp(5)

        view?.findViewById<TextView>(R.id.tv_power_on)?.setAlpha(1f -ratio)
        view?.findViewById<DrawableCenterTextView>(R.id.btn_go_premium_bar)?.setAlpha(ratio)
        Xlog.d("updateTitleAlpha():"+ratio)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scroll fading and the go-premium buttons exist only for non-premium users, so the
        // premium layout gets none of these listeners.
        if(!chatViewModel.isPremium) {
            view?.findViewById<RecyclerView>(R.id.recycleview)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollY += dy
                    Xlog.d("onScrolled():recyclerView.scrollY = [" + scrollY + "], dx = [" + dx + "], dy = [" + dy + "]")
                    updateTitleAlpha()
                }
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            // The floating bar and the inline button both log the same event and open the paywall
            // with the default type.
            view?.findViewById<DrawableCenterTextView>(R.id.btn_go_premium_bar)?.setOnClickListener {
                Tracker.logEvent("premium_showcase_go_premium_click")
                showPayWallWithCallback()
            }
            view?.findViewById<DrawableCenterTextView>(R.id.btn_go_premium)?.setOnClickListener {
                Tracker.logEvent("premium_showcase_go_premium_click")
                showPayWallWithCallback()
            }
        }
        // This runs for both layouts, after the view exists, because it looks up recycleview in
        // it.
        initItems()
    }

    private fun initItems() {
        val premiumList = arrayListOf(
                PremiumItem(R.drawable.showcase_seewholikeme, getString(R.string.See_Who_Liked_Me), getString(R.string.See_who_swiped_right_on_you_and_match_with_them_instantly), getString(R.string.See_Who_Liked_Me), getString(R.string.Give_me_the_ability_to_see_who_swiped_right_on_my_profile)),
                PremiumItem(R.drawable.showcase_likes, getString(R.string.Unlimited_Right_Swipes), getString(R.string.Swipe_as_much_as_you_like), getString(R.string.Unlimited_Likes), getString(R.string.Give_me_the_ability_to_like_as_many_people_as_I_want)),
                PremiumItem(R.drawable.showcase_turbo, getString(R.string.Skip_The_Line), getString(R.string.Be_a_top_profile_in_Swipe_for_45_minutes_to_get_more_matches), getString(R.string.Swipe_Turbo), getString(R.string.Give_me_1_free_Turbo_every_month)),
                PremiumItem(R.drawable.showcase_superlike, getString(R.string.Stand_Out_with_Super_Like), getString(R.string.Increase_your_chance_of_getting_a_match_by_3x), getString(R.string.Free_Super_Likes), getString(R.string.Give_me_5_free_Super_Likes_per_day)),
                PremiumItem(R.drawable.showcase_rewind, getString(R.string.Rewind_Your_Last_Swipe), getString(R.string.Rewind_and_swipe_again_if_you_made_an_accident), getString(R.string.Unlimited_Rewinds), getString(R.string.Give_me_the_ability_to_rewind_as_many_times_as_I_want)),
                PremiumItem(R.drawable.showcase_wvmp, getString(R.string.See_My_Profile_Visitors), getString(R.string.See_who_visited_your_profile), getString(R.string.See_Who_Viewed_Your_Profile), getString(R.string.Give_me_the_ability_to_see_who_viewed_my_profile)),
                PremiumItem(R.drawable.ic_instant_chat, getString(R.string.Unlimited_Instant_Chat), getString(R.string.Go_beyond_your_daily_free_limit), getString(R.string.Unlimited_Instant_Chat), getString(R.string.Give_me_the_ability_to_Instant_Chat_as_much_as_I_want)),
                PremiumItem(R.drawable.ic_instant_voice_call, getString(R.string.Unlimited_Instant_Voice_Call), getString(R.string.Go_beyond_your_daily_free_limit), getString(R.string.Unlimited_Instant_Voice_Call), getString(R.string.Give_me_the_ability_to_Instant_Voice_Call_as_much_as_I_want)),
                PremiumItem(R.drawable.showcase_msg, getString(R.string.Unlimited_Messages), getString(R.string.Message_others_with_no_limits), getString(R.string.Unlimited_Messages), getString(R.string.Give_me_the_ability_to_send_as_many_messages_as_I_want))
        )

        // typeList and itemList run parallel to premiumList, so index i gives both the feature
        // name for tracking and the paywall type. For example, row 0 logs "seeWhoLikedMe" and
        // opens type 4, and row 5 logs "profileView" and opens type 0.
        val typeList = arrayListOf("seeWhoLikedMe", "unlimitedLikes", "swipeTurbo", "freeSuperLike", "unlimitedRewinds", "profileView", "unlimitedInstantChat", "unlimitedInstantVoiceCall", "messages")
        val itemList = arrayListOf(4, 5, 6, 7, 8, 0, 1, 2, 3)

        view?.findViewById<RecyclerView>(R.id.recycleview)!!.layoutManager = LinearLayoutManager(context)
        // The adapter gets the isPremium value as it is now, but the click lambda reads
        // chatViewModel.isPremium again at click time.
        view?.findViewById<RecyclerView>(R.id.recycleview)!!.adapter = MyPremiumAdapter(premiumList, chatViewModel.isPremium, View.OnClickListener {
            if(chatViewModel.isPremium) {
                Tracker.logEvent("premium_premium_feature_switch_click")
            }else {
                // This is the tag the adapter sets in onBindViewHolder.
                val position = it.tag as Int
                val index = position % typeList.size
                Tracker.logEvent("premium_nonpremium_feature_switch_click", "source", typeList[index])
                showPayWallWithCallback(itemList[position])
            }
        })

    }
    /**
     * Opens the paywall with this class's name and the "premiumShowcase" source. The callback's
     * Boolean decides what happens next: true pops the back stack, false keeps the showcase open.
     * The default type 4 matches row 0's entry in itemList.
     */
    private fun showPayWallWithCallback(
            showPaywallType: Int = 4
    ) {
        showPayWall(showPaywallType, javaClass.simpleName, "premiumShowcase", {
            Xlog.d("MyPremiumFragment goPremium callback :$it")
            if(it){
                popBackStack()
            }
        })
    }

}
