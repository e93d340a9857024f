/*
 * Shows a premium upsell screen made of three parts: a looping carousel of feature cards with dot
 * indicators, a list of membership plans loaded from the server, and a Continue button that starts
 * a Play Billing subscription purchase. The creation arguments choose which card the carousel
 * shows first. A remote-config paywall variant chooses the layout, the direction of the plan list
 * and the link colour. onActivityCreated builds the carousel and then requests the plans; once at
 * least three plans arrive, a tap runs startPallWall, then startQuerySkuDetail, querySkuDetail and
 * launchBillingFlow, and any failure ends in startPayFail. Every exit through onBackPressed passes
 * the local premium flag to callback.
 */
package com.garlabex.chat.ui.premium

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.garlabex.amour.AmourViewModel
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.StoreMembership
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.CommonModule
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.dp
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.FixedSpeedScroller
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.R as OnboardingR
import com.garlabex.onboarding.ui.login.WebFragment
import kotlin.math.min

class PremiumFragment : BaseFragment() {

    /**
     * Scoped to the activity, so its premium flags and the cached storeMembershipList are shared
     * with other fragments of the same activity.
     */
    lateinit var chatViewModel: ChatViewModel

    lateinit var amourViewModel: AmourViewModel

    lateinit var billingClient: BillingClient

    /**
     * Holds one dot per carousel card, in card order, so the dot at index i stands for card i.
     */
    lateinit var indicatorViews: ArrayList<View>

    /**
     * Receives chatViewModel.isPremiumLocal each time onBackPressed runs, including the automatic
     * exits after a failed or too-short plan load.
     */
    var callback: ((Boolean) -> Unit)? = null

    /**
     * Passed unchanged to BannerViewPagerAdapter together with the like-reset time.
     */
    var limitLikeProfile: UserProfile? = null

    /**
     * Holds one of the WVMP..REWIND feature indices read from PARAMS_1, and getPremiumCardList
     * uses it to pick the first card; fromScreen is only logged.
     */
    var initIndex = 0
    var fromScreen: String? = null

    /**
     * Indexed by the feature constants in the companion. Both lists are filled in
     * onActivityCreated, so getPremiumCardList works only after that point.
     */
    var titles = arrayListOf<String>()
    var messages = arrayListOf<String>()
    /**
     * Copy of the server plan list, read by PremiumAdapter and by startPallWall; startPallWall
     * reads the isSelected flags on these items when a purchase starts.
     */
    var showProducts = ArrayList<StoreMembership>()

    var bannerViewPagerAdapter: BannerViewPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, initIndex stays 0, so the profile-view card comes first.
        arguments?.let {
            initIndex = it.getInt(PARAMS_1)
            fromScreen = it.getString(PARAMS_2)
            Xlog.d("onCreate(): initIndex: $initIndex,fromScreen $fromScreen")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every variant layout must contain the view ids looked up below: viewpager,
        // layout_indicators, rv_memberships, btn_continue, tv_desc and iv_x.
        return inflater.inflate(
            when (WonderlandRemoteConfig.getPremiumPaywall()) {
                VariantE -> R.layout.premium_fragment_e
                VariantF -> R.layout.premium_fragment_f
                else -> R.layout.premium_fragment
            },
            container, false
        )

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        amourViewModel = ViewModelProvider(requireActivity()).get(AmourViewModel::class.java)
        // A user who is already premium is sent back at once, but the setup below still runs.
        if (chatViewModel.isPremium) {
            onBackPressed()
        }

        titles = arrayListOf(
            getString(R.string.See_Who_Viewed_Your_Profile),
            getString(R.string.Unlimited_Instant_Chat),
            getString(R.string.Unlimited_Instant_Voice_Call),
            getString(R.string.Unlimited_Messages),
            getString(R.string.See_Who_Liked_You),
            getString(R.string.Unlimited_Likes),
            getString(R.string._1_Free_Turbo_A_Month),
            getString(R.string._5_Free_Super_Likes_A_Day),
            getString(R.string.Unlimited_Rewinds)
        )

        messages = arrayListOf(
            getString(R.string.Find_out_who_is_interested_in_you),
            getString(R.string.Instant_Chat_as_many_times_as_you_d_like),
            getString(R.string.Voice_Call_as_many_times_as_you_d_like),
            getString(R.string.Message_others_with_no_limits),
            getString(R.string.Know_everyone_who_swiped_right_on_you),
            getString(R.string.Swipe_right_as_much_as_you_want),
            getString(R.string.Be_a_top_profile_in_Swipe_for_45_mins),
            getString(R.string.You_re_3x_more_likely_to_get_a_match),
            getString(R.string.Go_back_and_swipe_again)
        )

        // Converts the screen height from pixels to dp; the value is only logged.
        val displayHeight =
            resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.density


        Xlog.d("onActivityCreated():displayHeight = [$displayHeight]")

        // The cast needs the host activity to be a ChatActivity, which owns the billing client.
        billingClient = (activity as ChatActivity).billingClient

        indicatorViews = ArrayList()
        val premiumCardList = getPremiumCardList(initIndex)

        // Builds one 6dp dot with 4dp margins for each card, nine in all.
        for (i in 0..(premiumCardList.size - 1)) {
            val dotView = View(context)
            val width = dp(requireContext(), 6)
            val height = dp(requireContext(), 6)
            val layoutParams = LinearLayout.LayoutParams(width, height)
            val margin = dp(requireContext(), 4)
            layoutParams.setMargins(margin, margin, margin, margin)

            dotView.layoutParams = layoutParams
            dotView.setBackgroundResource(R.drawable.nav_premium_indicator)
            requireView().findViewById<LinearLayout>(R.id.layout_indicators).addView(dotView)
            indicatorViews.add(dotView)
        }

        // Falls back to 0 when the amour context has not loaded yet.
        val resetLikeTimeMs = amourViewModel.amourContextLiveData.value?.likeCountResetTime ?: 0L
        bannerViewPagerAdapter = BannerViewPagerAdapter(premiumCardList, limitLikeProfile, resetLikeTimeMs)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = bannerViewPagerAdapter
        requireView().findViewById<ViewPager>(R.id.viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Each selection cancels the pending advance and schedules a new one 3 s later.
                // The advance itself selects a page again, so the loop keeps going, and a manual
                // swipe restarts the full delay.
                override fun onPageSelected(position: Int) {
                    // Auto-advance the banner to the next page after a delay
                    handler.removeCallbacksAndMessages(null)
                    // Looks up the pager again when the runnable fires and does nothing if the
                    // view is gone by then.
                    val runnable = Runnable {
                        view?.findViewById<ViewPager>(R.id.viewpager)
                            ?.let { it.setCurrentItem(it.currentItem + 1, true) }
                    }
                    handler.postDelayed(runnable, 3000)

                    // Maps an endless page position to a card. The start position 9 × 500 = 4500
                    // gives 4500 % 9 = 0, so the first dot is selected; page 4502 selects dot 2.
                    indicatorViews.forEachIndexed { index, view ->
                        view.isSelected = index == (position % premiumCardList.size)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

        // Start far into the pager so it can be scrolled endlessly in both directions
        requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(premiumCardList.size * 500, false)
        // The close icon goes through onBackPressed, so callback is notified there as well.
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener { onBackPressed() }
        // Runs after the adapter is set and replaces the pager's scroller by reflection.
        updateScrollSpeed()

        // VariantE uses a lighter grey for the legal links; the other variants use the default
        // colour.
        when (WonderlandRemoteConfig.getPremiumPaywall()) {
            VariantE -> setupText("#B8BDC0")
            else -> setupText()
        }

        // Plans are requested only after the carousel is built, and the loading state is shown
        // until they arrive.
        getStoreMemberships()
    }

    /**
     * Expects a position from 0 to 8, and the requested feature's card comes first. Position 0
     * gives the profile-view card, then group1, then group2. Positions 1–3 lead with that group1
     * card, then the rest of group1, then card1, then group2. Positions 4–8 lead with that group2
     * card, then the rest of group2, then card1, then group1.
     */
    fun getPremiumCardList(position: Int): List<FeatureCard> {
        val card1 = FeatureCard(0, R.drawable.carousel_wvmp_big, titles[WVMP], messages[WVMP])
        val card2 = FeatureCard(1, R.drawable.ic_instant_chat, titles[MATCH], messages[MATCH])
        val card3 = FeatureCard(2, R.drawable.ic_instant_voice_call, titles[VOICE], messages[VOICE])
        val card4 = FeatureCard(3, R.drawable.carousel_msg_big, titles[MSG], messages[MSG])
        val card5 = FeatureCard(4, R.drawable.carousel_seewholikeme_big, titles[WHO_LIKES_ME], messages[WHO_LIKES_ME])
        val card6 = FeatureCard(5, R.drawable.carousel_likes, titles[UNLIMITED_LIKES], messages[UNLIMITED_LIKES])
        val card7 = FeatureCard(6, R.drawable.carousel_turbo_big, titles[TURBO], messages[TURBO])
        val card8 = FeatureCard(7, R.drawable.carousel_superlike_big, titles[SUPER_LIKES], messages[SUPER_LIKES])
        val card9 = FeatureCard(8, R.drawable.carousel_rewind_big, titles[REWIND], messages[REWIND])

        val list = ArrayList<FeatureCard>()

        // group1 holds chat, voice and message; group2 holds the like, turbo, super-like and
        // rewind cards.
        val group1 = arrayListOf(card2, card3, card4)
        val group2 = arrayListOf(card5, card6, card7, card8, card9)

        // The card matching the requested feature is shown first
        if (position == 0) {
            list.add(card1)
            list.addAll(group1)
            list.addAll(group2)
        } else if (position <= 3) {
            // For position 2, min(2, 1) = 1 removes card3 (voice), so the order is card3, card2,
            // card4, card1, card5…card9.
            list.add(group1.removeAt(min(group1.size - 1, position - 1)))
            list.addAll(group1)
            list.add(card1)
            list.addAll(group2)

        } else {
            // For position 6, removeAt(2) takes card7 (turbo), giving card7, card5, card6, card8,
            // card9, card1, card2…card4. Any position above 8 makes removeAt throw.
            list.add(group2.removeAt(position - 4))
            list.addAll(group2)
            list.add(card1)
            list.addAll(group1)

        }

        return list
    }

    private fun getStoreMemberships() {

        showLoading()
        // The observer is tied to viewLifecycleOwner, so a response that arrives after the view is
        // destroyed is not delivered.
        chatViewModel.getStoreMemberships().observe(viewLifecycleOwner, { response ->
            hideLoading()
            if (response.isSuccess) {
                response.data?.memberships?.let {
                    // Fewer than three plans closes the screen. A successful response with null
                    // memberships hides loading and leaves the screen without plans or a Continue
                    // button.
                    if (it.size >= 3) {
                        chatViewModel.storeMembershipList = it
                        initSubscriptionList(it)
                    } else {
                        onBackPressed()
                    }
                }
            } else {
                showToast(response.message)
                onBackPressed()
            }
        })

    }

    private fun initSubscriptionList(storeList: List<StoreMembership>) {
        // Copies the list, but the StoreMembership objects are still shared with
        // chatViewModel.storeMembershipList, so selection flags set here appear there too.
        showProducts = ArrayList(storeList)
        if (showProducts.size > 1) {
            // Preselects the second plan; the caller has already checked that at least three
            // exist.
            showProducts[1].isSelected = true
        }

        if (WonderlandRemoteConfig.getPremiumPaywall() == VariantE) {
            // VariantE stacks the plans vertically with reverse layout, so the first plan sits at
            // the bottom.
            requireView().findViewById<RecyclerView>(R.id.rv_memberships).layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,true)
        }else{
            requireView().findViewById<RecyclerView>(R.id.rv_memberships).layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        }

        // Tapping a plan starts a purchase at once, logged with src "item"; the button logs "btn"
        // instead.
        requireView().findViewById<RecyclerView>(R.id.rv_memberships).adapter = PremiumAdapter(showProducts) { startPallWall("item") }

        requireView().findViewById<TextView>(R.id.btn_continue).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_continue).setOnClickListener { startPallWall("btn") }
    }

    private fun startPallWall(src: String) {
        showLoading()

        // If several plans are flagged, the last flagged one wins; if none is flagged, the
        // purchase stops with a failure reason.
        val selectedStoreMembership = showProducts.lastOrNull { it.isSelected }

        val bundle = Bundle()
        bundle.putBoolean("introOffer", false)

        with(bundle) {
            // source is the static value set by the most recent newInstance call, not a
            // per-instance argument.
            putString("source", source)
            putString("productId", selectedStoreMembership?.storeProductId)
        }
        when (src) {
            "btn" -> Tracker.logEvent("membership_continue_btn_clicked", bundle)
            else -> Tracker.logEvent("purchaseMembership", bundle)
        }
        if (selectedStoreMembership != null) {
            startQuerySkuDetail(selectedStoreMembership)
        } else {
            startPayFail("local_no_selectedStoreMembership")
        }

    }


    // Replaces the ViewPager's internal scroller to control the page change speed
    private fun updateScrollSpeed() {
        // Sets the private ViewPager field mScroller by reflection. If this fails, the trace is
        // printed and the default scroll speed stays.
        try {
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = FixedSpeedScroller(requireView().findViewById<ViewPager>(R.id.viewpager).context)
            mScroller[view?.findViewById<ViewPager>(R.id.viewpager)] = scroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports the local premium state before the base class handles the back action.
     */
    override fun onBackPressed(): Boolean {
        callback?.invoke(chatViewModel.isPremiumLocal)
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        Xlog.d("onDestroyView():" + callback)
        // Stops the adapter's countdown and any pending auto-advance so that neither keeps running
        // once the view is gone.
        bannerViewPagerAdapter?.countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun startQuerySkuDetail(selectedStoreMembership: StoreMembership) {
        // Opens a new billing connection on every purchase attempt. Only a setup result of OK
        // moves on to the SKU query; any other code ends in startPayFail.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Xlog.d("onBillingSetupFinished():code:" + billingResult.responseCode + ",billingResult = [" + billingResult.debugMessage + "]")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetail(selectedStoreMembership)
                } else {
                    startPayFail(billingResult.responseCode.toString())
                }
            }

            // A disconnect is reported as SERVICE_DISCONNECTED, which hides loading and shows the
            // default error.
            override fun onBillingServiceDisconnected() {
                Xlog.d("onBillingServiceDisconnected():")
                startPayFail(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED.toString())
            }
        })
    }

    /**
     * Every purchase failure path ends here: it logs the reason, clears the loading state and
     * shows the default error toast.
     */
    fun startPayFail(reason: String) {
        Tracker.logEvent("membership_continue_system_failed", "reason", reason)
        hideLoading()
        showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
    }

    fun querySkuDetail(selectedStoreMembership: StoreMembership) {
        // Asks for exactly the one selected product id, as a subscription SKU.
        val skuList = arrayListOf(selectedStoreMembership.storeProductId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            Xlog.d("querySkuDetail():billingResult = [$billingResult], skuDetailsList = [$skuDetailsList]")

            // An empty or null list counts as failure and logs the billing response code, even
            // when that code is OK.
            if (skuDetailsList.isNullOrEmpty()) {
                startPayFail(billingResult.responseCode.toString())
            } else {
                // Only the first detail is used, since the query asked for a single product.
                launchBillingFlow(skuDetailsList[0])
            }
        }
    }

    fun launchBillingFlow(skuDetails: SkuDetails) {
        Tracker.logEvent("premium_launch_billing_flow")
        Xlog.d("launchBillingFlow():skuDetails = [$skuDetails]")
        val builder = BillingFlowParams.newBuilder()
        // Tags the purchase with the current user id; a null id makes the !! operator throw.
        val params = builder.setObfuscatedAccountId(CommonModule.getUserId()!!).setSkuDetails(skuDetails).build()
        // With no attached activity the flow is not launched; the response is only logged.
        activity?.let {
            val response = billingClient.launchBillingFlow(it, params)
            Xlog.d("launchBillingFlow():response = [" + response.responseCode + "," + response.debugMessage + "]")
        }
        // Loading is hidden right after the launch call, without waiting for the purchase to
        // finish.
        hideLoading()
    }

    /**
     * Builds the legal text with tappable links. The span ranges are counted back from the end of
     * descText, so the description must end with the terms text followed by tosText, and tosText
     * must itself end with the privacy text.
     */
    fun setupText(foregroundColorString: String = "#59FFFFFF") {
        val tvDesc = requireView().findViewById<TextView>(R.id.tv_desc)
        val ssb = SpannableStringBuilder()

        val descText = getString(R.string.By_tapping_Continue_your_payment_will_be_charged_to_your_Google_Play_account)
        ssb.append(descText)

        val privacyPolicyText = getString(R.string.privacy_policy_)
        // With a 100-character description and a 14-character privacy text, the privacy link
        // covers characters 86 to 100.
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    addFragment(OnboardingR.id.container, WebFragment.newInstance("https://www.datingapp.example/privacy"), true, false)
                }
            },
            descText.length - privacyPolicyText.length,
            descText.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(UnderlineSpan(), descText.length - privacyPolicyText.length, descText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor(foregroundColorString)), descText.length - privacyPolicyText.length, descText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)


        val tosText = getString(R.string._and_privacy_policy_)

        val tosTextKey = getString(R.string.terms_of_service)

        // Ends where tosText begins and starts tosTextKey.length characters before that, so the
        // terms link covers the terms phrase just before the privacy text.
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    addFragment(OnboardingR.id.container, WebFragment.newInstance("https://www.datingapp.example/tos"), true, false)
                }
            },
            descText.length - tosText.length - tosTextKey.length,
            descText.length - tosText.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(UnderlineSpan(), descText.length - tosText.length - tosTextKey.length, descText.length - tosText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor(foregroundColorString)), descText.length - tosText.length - tosTextKey.length, descText.length - tosText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight stops the tapped link from being tinted.
        tvDesc.movementMethod = LinkMovementMethod.getInstance();
        tvDesc.highlightColor = Color.TRANSPARENT
        tvDesc.text = ssb
    }


    /**
     * The feature constants WVMP..REWIND index titles, messages, TYPES and SOURCE_TYPES in the
     * same order.
     */
    companion object {
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"

        const val VariantE = "VariantE"
        const val VariantF = "VariantF"

        const val WVMP = 0
        const val MATCH = 1
        const val VOICE = 2
        const val MSG = 3
        const val WHO_LIKES_ME = 4
        const val UNLIMITED_LIKES = 5
        const val TURBO = 6
        const val SUPER_LIKES = 7
        const val REWIND = 8
        /**
         * Shared by all instances and overwritten by each newInstance call; startPallWall reads it
         * for analytics.
         */
        var source: String? = null
        /**
         * Its size of nine is used as the modulus that keeps newInstance's default index inside
         * SOURCE_TYPES.
         */
        var TYPES = arrayListOf<String>(
            "profileView",
            "instantChat",
            "instantVoiceCall",
            "messages",
            "seeWhoLikedMe",
            "swipeRightLimit",
            "turbo",
            "superLike",
            "rewind",
        )
        /**
         * Analytics labels aligned by index with TYPES; they differ only for voice call and for
         * the see-who-liked-me entry.
         */
        var SOURCE_TYPES = arrayListOf<String>(
            "profileView",
            "instantChat",
            "voiceCall",
            "messages",
            "premiumShowcase",
            "swipeRightLimit",
            "turbo",
            "superLike",
            "rewind"
        )
        /**
         * The default type is WHO_LIKES_ME (4), so the default source is SOURCE_TYPES[4 % 9],
         * which is "premiumShowcase". A type of 13 would also map to index 4.
         */
        @JvmStatic
        fun newInstance(type: Int = WHO_LIKES_ME, screen: String = "", source: String = SOURCE_TYPES[type % TYPES.size])   : PremiumFragment {
            Xlog.d("newInstance():params1 = [" + type + "], screen = [" + screen + "]")
            // Stores the source in the static field before the fragment exists, so it applies to
            // whichever instance was created last.
            Companion.source= source
            return PremiumFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAMS_1, type)
                    putString(PARAMS_2, screen)
                }
            }
        }
    }
}
