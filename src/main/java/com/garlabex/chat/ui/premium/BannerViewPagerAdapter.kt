/*
 * Supplies pages for a looping premium-feature banner carousel. Each page index maps back onto
 * premiumList by modulo, and the card type picks one of three layouts: an instant chat or voice
 * promotion, an out-of-likes countdown, or a plain icon card. The likes page owns the adapter's
 * single CountDownTimer, which refreshes its title every second from likeCountResetTime.
 */
package com.garlabex.chat.ui.premium

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog

@SuppressLint("SetTextI18n")
class BannerViewPagerAdapter(
    var premiumList: List<FeatureCard>,
    var limitedLikeProfile: UserProfile?,
    var likeCountResetTime: Long
) : PagerAdapter() {

    /**
     * Only the most recently built likes page has a running timer; instantiating another type-5
     * page cancels the earlier one.
     */
    var countDownTimer: CountDownTimer? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // Reports a thousand copies of the list so the pager can keep swiping as if endless; an
        // empty list gives zero pages, so instantiateItem never takes a modulo by zero.
        return premiumList.size * 1000
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With three cards, position 1000 gives 1000 % 3 = 1, the second card.
        val realPosition = position % (premiumList.size)
        val featureCard = premiumList[realPosition]
        // type 1: instant chat, type 2: instant voice call
        if (featureCard.type == 1 || featureCard.type == 2) {
            val layout = LayoutInflater.from(container.context)
                .inflate(R.layout.item_premium_instant_banner, container, false)
            if (featureCard.type == 1) {
                layout.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_instant_chat)
            } else {
                layout.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_instant_voice_call)
            }
            // Both instant banners show the current user's own avatar, whose URL may be null when
            // no profile is loaded.
            layout.findViewById<SimpleDraweeView>(R.id.header_me)
                .setAvatarUrl(CommonModule.getMyProfile()?.getAvatarUrl())
            layout.findViewById<TextView>(R.id.title).text = featureCard.title
            layout.findViewById<TextView>(R.id.message).text = featureCard.message
            container.addView(layout)
            return layout
        }
        // type 5: out of likes banner
        if (featureCard.type == 5 && limitedLikeProfile != null) {
            val layout = LayoutInflater.from(container.context)
                .inflate(R.layout.item_premium_likes_banner, container, false)
            val likeAvatar = layout.findViewById<SimpleDraweeView>(R.id.like_avatar)
            likeAvatar.setAvatarUrl(limitedLikeProfile?.amourCover)

            countDownTimer?.cancel()
            // ticks every second for up to 24 hours
            countDownTimer = object : CountDownTimer(86400000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The text is derived from likeCountResetTime on each tick, not from
                    // millisUntilFinished, so the timer only sets the refresh rate.
                    Xlog.d("onTick():millisUntilFinished = [${StringUtils.getResidualTime(likeCountResetTime)}]")
                    layout.findViewById<TextView>(R.id.title)?.text =
                        layout.context.getString(R.string.Out_of_Likes) + " " + StringUtils.getResidualTime(
                            likeCountResetTime
                        )
                }

                override fun onFinish() {
                    Xlog.d("countDownTimer onFinish():")
                }
            }.start()
            // Sets the title now because the timer's first tick arrives asynchronously after
            // start.
            layout.findViewById<TextView>(R.id.title)?.text =
                layout.context.getString(R.string.Out_of_Likes) + " " + StringUtils.getResidualTime(
                    likeCountResetTime
                )
            layout.findViewById<TextView>(R.id.message).text =
                layout.context.getString(R.string.Upgrade_now_to_get_unlimited_likes)
            container.addView(layout)
            return layout
        }
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.item_premium_banner, container, false)
        layout.findViewById<ImageView>(R.id.image).setImageResource(premiumList[realPosition].icon)
        layout.findViewById<TextView>(R.id.title).text = featureCard.title
        layout.findViewById<TextView>(R.id.message).text = featureCard.message
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are the inflated root views returned by instantiateItem, so removing the object
        // detaches the page.
        container.removeView(`object` as View)
    }

}
