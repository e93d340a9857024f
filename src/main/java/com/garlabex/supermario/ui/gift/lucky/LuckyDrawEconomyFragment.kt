/*
 * Runs a lucky-draw wheel for one tier, chosen by type, showing that tier's gifts in a
 * three-column grid whose eight outer cells form a ring. On activity creation it reads the tier
 * from the shared party view model and maps each gift id to its index. It also wires the one-draw
 * and ten-draw buttons and observes the tier data to refresh the daily gift and gem prices. A draw
 * checks the local gem count, sends the request, then spins a highlight around the ring and stops
 * on the priciest gift won. When the spin ends it writes back the new daily gift, clears the live
 * drawing flag and, after a short delay, shows a result dialog that can draw again.
 */
package com.garlabex.supermario.ui.gift.lucky

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.garlabex.chat.R
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.supermario.remote.LuckyDraw
import com.garlabex.supermario.remote.LuckyDrawDailyGift
import com.garlabex.supermario.remote.LuckyDrawRequest
import com.garlabex.supermario.remote.LuckyDrawResponse
import com.garlabex.supermario.ui.BasePartyFragment
import kotlinx.android.synthetic.main.fragment_party_lucky_draw.*

open class LuckyDrawEconomyFragment : BasePartyFragment() {

    // Subclasses can override this; every tier branch compares against TYPE_ECONOMY, so any other
    // value is treated as luxury.
    open val type: String = TYPE_ECONOMY
    // Gift id to its index in the tier's gift list; startDraw passes that index straight to
    // startAnim as a ring position, so list order must follow the ring. A duplicate id keeps the
    // later index.
    var giftMap = hashMapOf<String, Int>()

    lateinit var adapter: LuckyDrawAdapter
    lateinit var luckyDraw: LuckyDraw
    // Set only on a successful draw, before the animation starts, and read when the spin ends and
    // by the draw-again callback.
    lateinit var luckDrawResponse: LuckyDrawResponse
    // Kept so onDestroyView can cancel a running spin.
    var valueAnimator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_lucky_draw, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The live value must already be loaded, or the non-null assertion throws here.
        luckyDraw = if (type == TYPE_ECONOMY) {
            partyViewModel.luckyDrawLive.value!!.economy
        } else {
            partyViewModel.luckyDrawLive.value!!.luxury
        }
        val gifts = luckyDraw.gifts.map { it.gift }
        luckyDraw.gifts.forEachIndexed { i, giftChance -> giftMap[giftChance.gift.id] = i }

        adapter = LuckyDrawAdapter(gifts, type)
        rv_lucky_draw.adapter = adapter
        rv_lucky_draw.layoutManager = GridLayoutManager(context, 3)

        layout_draw1.setOnClickListener {
            // Ignores taps while a draw is in progress, so two spins never overlap.
            if (!partyViewModel.isLuckDrawing) {
                startDraw(1)
                Tracker.logEvent(EventName.room_LuckyDrawOnce.name)
            }
        }

        layout_draw10.setOnClickListener {
            if (!partyViewModel.isLuckDrawing) {
                startDraw(10)
                Tracker.logEvent(EventName.room_LuckyDrawTenTimes.name)
            }
        }

        if (type == TYPE_ECONOMY) {
            layout_draw1.setBackgroundResource(R.drawable.shape_purple_rounded)
            layout_draw10.setBackgroundResource(R.drawable.shape_purple_rounded)
        } else {
            layout_draw1.setBackgroundResource(R.drawable.shape_yellow_rounded)
            layout_draw10.setBackgroundResource(R.drawable.shape_yellow_rounded)
        }

        // Uses the freshly emitted value rather than the luckyDraw field, so daily-gift updates
        // posted by updateDailyGift are shown; the section is hidden once drawLeft reaches zero.
        partyViewModel.luckyDrawLive.observe(viewLifecycleOwner) {
            val luckyDraw = if (type == TYPE_ECONOMY) it.economy else it.luxury
            val dailyGift = luckyDraw.dailyGift
            layout_daily_gift.visibility = if (dailyGift.drawLeft > 0) View.VISIBLE else View.GONE
            tv_draw_left_count.text = "${dailyGift.drawLeft}"
            iv_daily_gift.setImageURI(dailyGift.gift.imageUrl)
            tv_daily_gift.text = dailyGift.gift.name

            tv_draw_gem1.text = "${luckyDraw.gemCost}"
            tv_draw_gem10.text = "${luckyDraw.gemCost * 10}"
        }

        partyViewModel.isLuckDrawingLive.value = false
    }

    fun startDraw(times: Int) {
        // For example, a gemCost of 20 and 10 draws costs 200 gems.
        val gemsCost = times * luckyDraw.gemCost

        // Only a local check; the server can still answer GemsNotEnough, which is handled below.
        if (gemsCost > chatViewModel.getMyGemsCount()) {
            showGemPayWall(0, from = "luckyDraw")
            return
        }

        unSelectPosition()
        showLoading()
        partyViewModel.startLuckDraw(LuckyDrawRequest(type, times)).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                luckDrawResponse = it.data!!
                val gifts = it.data!!.gifts
                // The most expensive gift won decides where the wheel stops
                val gift = gifts.sortedWith { o1, o2 -> compareValues(o2.gift.gemPrice, o1.gift.gemPrice) }[0].gift
                // Gems are deducted locally only after success. An id missing from giftMap makes
                // the wheel stop at ring position 0.
                chatViewModel.updateUserDeltaGems(-gemsCost)
                startAnim(giftMap[gift.id] ?: 0)
            } else {
                if (it.errorBody?.error == "GemsNotEnough") {
                    showGemPayWall(0, from = "luckyDraw")
                } else {
                    showToast()
                }
            }
        }
    }

    // Mutates the current value in place and posts the same object back, so the observer above
    // re-renders the daily gift.
    private fun updateDailyGift(dailyGift: LuckyDrawDailyGift) {
        val allData = partyViewModel.luckyDrawLive.value
        if (type == TYPE_ECONOMY) {
            allData?.economy?.dailyGift = dailyGift
        } else {
            allData?.luxury?.dailyGift = dailyGift
        }
        partyViewModel.luckyDrawLive.postValue(allData)
    }

    private fun selectPosition(position: Int) {
        // Hides the previous ring cell, wrapping backwards: position 0 hides 7.
        getItemView((position + 7) % 8)?.visibility = View.GONE
        getItemView(position)?.visibility = View.VISIBLE
    }

    private fun unSelectPosition() {
        repeat(8) {
            getItemView(it)?.visibility = View.GONE
        }
    }

    // Maps a position on the ring of eight cells to its child index in the 3x3 grid
    private fun getItemView(position: Int): View? {
        // Walks clockwise from top-middle; 7 and any other value fall to top-left child 0, so the
        // centre child 4 is never highlighted.
        val viewPosition = when (position) {
            0 -> 1
            1 -> 2
            2 -> 5
            3 -> 8
            4 -> 7
            5 -> 6
            6 -> 3
            else -> 0
        }
        return rv_lucky_draw?.getChildAt(viewPosition)?.findViewById<ImageView>(R.id.iv_border)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel fires onAnimationCancel before onAnimationEnd, so the cancelled flag below
        // suppresses the dialog.
        valueAnimator?.cancel()
        partyViewModel.isLuckDrawingLive.value = false
    }

    private fun startAnim(position: Int) {
        partyViewModel.isLuckDrawingLive.value = true
        // Six full rounds before stopping on the target
        val offset = 8 * 6
        // Ends on a value congruent to the target: for position 3 it runs 0 to 51 over 5000 ms,
        // and 51 % 8 is 3.
        valueAnimator = ValueAnimator.ofInt(0, offset + position).setDuration(5000)
        valueAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            selectPosition(value % 8)
        }
        valueAnimator?.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator?.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationEnd(ani: Animator) {
                // The dialog waits 500 ms on the activity's handler and is skipped if the spin was
                // cancelled.
                if (!cancelled) chatActivity?.handler?.postDelayed({
                    activity?.supportFragmentManager?.let { fm ->
                        val dialog = LuckyDrawSuccessDialog.newInstance(type, luckDrawResponse)
                        // Repeats with the total quantity won, counting a null quantity as one:
                        // quantities 3 and null give 4 draws.
                        dialog.drawAgainBlock = {
                            val times = luckDrawResponse.gifts.sumBy { giftInfo -> giftInfo.quantity ?: 1 }
                            startDraw(times)
                        }
                        dialog.show(fm, null)
                    }
                }, 500)
                // Runs even after a cancel, so the daily gift still updates when the view is torn
                // down mid-spin.
                updateDailyGift(luckDrawResponse.dailyGift)
                partyViewModel.isLuckDrawingLive.postValue(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                cancelled = true
                partyViewModel.isLuckDrawingLive.postValue(false)
            }
        })
        valueAnimator?.start()
    }

    companion object {
        /**
         * Also sent as the tier in LuckyDrawRequest.
         */
        const val TYPE_ECONOMY = "Economy"
        const val TYPE_LUXURY = "Luxury"
    }
}
