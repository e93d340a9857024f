/*
 * Shows a bottom-anchored paywall dialog that sells gem packs, with a swipeable carousel of
 * gem-spending features and an optional first-purchase gift offer. onActivityCreated fetches the
 * shared view models and the host activity's BillingClient, builds the carousel, then loads gem
 * packets from the ChatViewModel into a three-column grid. Tapping a pack or the continue button
 * runs startPallWall, then startQuerySkuDetail, querySkuDetail and launchBillingFlow; any failing
 * step ends in startPayFail. State is shared through the view models and through companion fields
 * that newInstance sets, notably fromSource and the static instance.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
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
import com.garlabex.chat.remote.bean.GemPacket
import com.garlabex.chat.remote.bean.GemPacketListResponse
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.premium.FeatureCard
import com.garlabex.common.CommonModule
import com.garlabex.common.RemoteConfig
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.dp
import com.garlabex.common.getStatusBarHeight
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.FirstGiftListResponse
import com.garlabex.supermario.ui.PartyViewModel

open class GemPayWallDialogFragment : BaseDialogFragment() {

    /**
     * Index of the feature type the dialog opens on, from PARAMS_1; it selects the first carousel
     * card, the price line and the tracked source name.
     */
    var initIndex = 0
    var fromScreen: String? = null
    val partyViewModel: PartyViewModel by activityViewModels()

    /**
     * Invoked from onDestroyView with the ChatViewModel's local premium flag, so the caller learns
     * the state after the dialog closes.
     */
    var callback: ((isPremium: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initIndex = it.getInt(PARAMS_1)
            fromScreen = it.getString(PARAMS_2)
            Xlog.d("onCreate(): initIndex: $initIndex,fromScreen $fromScreen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        dialog?.window?.setDimAmount(0.85f)
        return inflater.inflate(R.layout.gems_paywall_fragment, container)
    }

    override fun onStart() {
        context?.let {
            // Width and height are written into the window attributes before super.onStart(); the
            // height leaves room for the status bar above this bottom-gravity dialog.
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it)
            dialog?.window?.attributes?.height =
                PixUtil.getDisplayHeight(it) - getStatusBarHeight(it)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        }
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters: chatViewModel must be set before initMainView, which reads isPremium
        // and the wallet, and billingClient must be set before any purchase starts; the cast
        // requires the host activity to be ChatActivity.
        chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        amourViewModel = ViewModelProvider(requireActivity()).get(AmourViewModel::class.java)
        billingClient = (activity as ChatActivity).billingClient
        chatViewModel.refreshUserWallet()
        initMainView()
        getGemPackets()

        initFirstPurchaseTip()
    }

    private fun initFirstPurchaseTip() {
        // A user still flagged as first-purchase gets the gift dialog opened at once; the tip view
        // can reopen it later.
        if (chatViewModel.isFirstPurchase) {
            requestFirstPurchaseDialog()
        }
        requireView().findViewById<TextView>(R.id.tv_first_purchase_tip).setOnClickListener {
            requestFirstPurchaseDialog()
        }
        chatViewModel.meLive?.observe(viewLifecycleOwner) {
            // Only the first user entry is checked, and the tip stays visible only while that user
            // is first-purchase and the remote flag allows it.
            if (it.isNotEmpty()) {
                requireView().findViewById<View>(R.id.tv_first_purchase_tip).visibility =
                    if (it[0].isFirstPurchase && WonderlandRemoteConfig.firstPurchaseEnable()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun requestFirstPurchaseDialog() {
        // Gifts already cached in the shared PartyViewModel are used directly; otherwise loading
        // is shown until the LiveData delivers, and only a successful, non-null result caches the
        // gifts and opens the dialog.
        if (partyViewModel.firstRechargeGifts.isEmpty()) {
            showLoading()
            partyViewModel.firstPurchaseGifts.observe(this) {
                hideLoading()
                if (it.isSuccess() && it.data != null) {
                    partyViewModel.firstRechargeGifts = it.data!!.gifts
                    showFirstPurchaseDialog()
                }
            }
        } else {
            showFirstPurchaseDialog()
        }
    }

    private fun showFirstPurchaseDialog() {
        // Sums gemPrice times quantity over all gifts, e.g. a 50-gem gift times 1 plus a 10-gem
        // gift times 3 gives 80. The tip text is rewritten on each step, so it ends with the full
        // total; with no gifts it keeps its old text.
        var worth = 0;
        partyViewModel.firstRechargeGifts.forEach {
            worth += it.gift.gemPrice * it.quantity
            requireView().findViewById<TextView>(R.id.tv_first_purchase_tip).text =
                getString(R.string._105_worth_of_gifts_with_your_first_purchase, worth)
        }
        GemFirstPurchaseGiftsDialog.newInstance(fromSource).show(parentFragmentManager, null)
    }

    private fun initProductList(storeList: List<GemPacket>) {
        // Keeps a copy of the list for startPallWall. The sorted subset holds the same packet
        // objects, so flags set on it also apply to showProducts.
        showProducts = ArrayList(storeList)
        val sortedBy = showProducts.sortedBy {
            it.gems
        }.take(6)
        // 为前6个宝石套装设置图标
        sortedBy.forEachIndexed { index, item ->
            item.gemIconCount = index
            // Only packets among the six with the fewest gems can be preselected; if more than one
            // is mostPopular, several stay selected.
            if (item.mostPopular) {
                item.isSelected = true
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_memberships).layoutManager =
            GridLayoutManager(context, 3)
        // Tapping an item in the grid starts the purchase straight away, tracked as "item"; the
        // continue button does the same, tracked as "btn".
        requireView().findViewById<RecyclerView>(R.id.rv_memberships).adapter = GemPayWallItemAdapter(
            showProducts,
            payCallback = {startPallWall("item")})

        requireView().findViewById<TextView>(R.id.btn_continue).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_continue).setOnClickListener {
            startPallWall("btn")
        }
    }

    open fun initMainView() {
        // The three text arrays are indexed by the companion type constants GIFT to MSG, so their
        // order must match those constants and initIndex must fall within them.
        val priceText = arrayOf(
            "",
            getString(R.string.Turbo_costs_d_Gems, RemoteConfig.turboPrice),
            getString(R.string.Super_Like_costs_d_Gems, RemoteConfig.superLikePrice),
            getString(R.string.Extend_Match_costs_d_Gems, RemoteConfig.extendMatchPrice),
            getString(R.string.Additional_Instant_Chat_costs_d_Gems, RemoteConfig.instantMatchPrice),
            getString(R.string.Additional_Instant_Voice_Call_costs_d_Gems, RemoteConfig.instantVoiceCallPrice),
            getString(R.string.Additional_message_cost_d_Gems, RemoteConfig.profileMessagePrice))
        priceTextList = arrayListOf(*priceText)
        val titleText = arrayOf(
            getString(R.string.Send_Gifts_in_Audio_Room),
            getString(R.string.Turbo_Your_Profile),
            getString(R.string.Stand_Out_With_Super_Like),
            getString(R.string.Extend_Matches),
            getString(R.string.Instant_Chat),
            getString(R.string.Instant_Voice_Call),
            getString(R.string.Send_More_Messages))
        titles = arrayListOf(*titleText)
        val messageText = arrayOf(
            getString(R.string.Make_someone_happy_with_a_gift),
            getString(R.string.Be_a_top_profile_for_45_minutes),
            getString(R.string.You_re_3x_more_likely_to_get_a_match),
            getString(R.string.Don_t_let_your_matches_expire),
            getString(R.string.Go_beyond_the_daily_free_limit),
            getString(R.string.Go_beyond_the_daily_free_limit),
            getString(R.string.Go_beyond_the_daily_free_limit))
        messages = arrayListOf(*messageText)
        /**
         * 生成ViewPager Indicator
         */
        indicatorViews = ArrayList()
        // Requires titles and messages to be set first, since getPremiumCardList reads them.
        val premiumList = getPremiumCardList(initIndex)
        // One 6dp dot per card, with 4dp margins, is added to the indicator row and kept in
        // indicatorViews so the page listener can highlight one.
        for (i in 0..(premiumList.size - 1)) {
            val view = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dp(requireContext(), 6), dp(requireContext(), 6)
                ).apply {
                    setMargins(
                        dp(requireContext(), 4),
                        dp(requireContext(), 4),
                        dp(requireContext(), 4),
                        dp(requireContext(), 4)
                    )
                }
                setBackgroundResource(R.drawable.nav_gem_paywall_indicator)
            }
            requireView().findViewById<LinearLayout>(R.id.layout_indicators).addView(view)
            indicatorViews.add(view)
        }
        bannerViewPagerAdapter = GemPayWallVPAdapter(premiumList = premiumList)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = bannerViewPagerAdapter
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                indicatorViews.forEachIndexed { index, view ->
                    view.isSelected = index == position % premiumList.size
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Jumps to a page that is a multiple of the card count, so it maps to card 0, the card
        // getPremiumCardList put first for initIndex. The jump happens after the listener is
        // attached, so the dots can follow it.
        requireView().findViewById<ViewPager>(R.id.viewpager)
            .setCurrentItem(premiumList.size * 500, false)

        // 关闭按钮点击事件
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        // 显示当前钻石数量和所选项目的价格
        requireView().findViewById<TextView>(R.id.tv_my_gems).text = "${chatViewModel.me?.wallet?.gems} \uD83D\uDC8E"
        // The price line always follows initIndex, not the card currently shown.
        requireView().findViewById<TextView>(R.id.tv_item_price).text = priceTextList[initIndex]

    }

    lateinit var amourViewModel: AmourViewModel
    lateinit var chatViewModel: ChatViewModel

    lateinit var billingClient: BillingClient
    var bannerViewPagerAdapter: GemPayWallVPAdapter? = null

    lateinit var indicatorViews: ArrayList<View>
    lateinit var titles: ArrayList<String>
    lateinit var priceTextList: ArrayList<String>
    lateinit var messages: ArrayList<String>
    /**
     * Filled by initProductList; it stays empty until the gem packets load, so an earlier purchase
     * attempt finds no selection.
     */
    var showProducts: ArrayList<GemPacket> = ArrayList()


    /**
     * Loading stays shown until startPayFail or launchBillingFlow hides it.
     */
    private fun startPallWall(source: String)  {
        showLoading()
        var sp: GemPacket? = null
        // 检查是否有选中的GEM套装
        showProducts.forEach {
            // If several packets are selected, the last one in list order is bought.
            if (it.isSelected) {
                sp = it
            }
        }
        Bundle().also {
            // The tracked source wraps initIndex modulo the TYPES size, and "from" comes from the
            // companion fromSource set by the latest newInstance call.
            it.putString("source", TYPES[initIndex % TYPES.size])
            it.putString("from", fromSource)
            it.putString("productId", sp?.storeProductId)
            if (source == "btn"){
                Tracker.logEvent("swipe_gem_continue_purchase", it)
            }else{
                Tracker.logEvent("swipe_gem_tier_purchase", it)
            }
        }
        sp?.let {
            startQuerySkuDetail(it)
        } ?: apply {
            startPayFail("local_no_selected_gem_paywall")
        }
    }

    /**
     * Orders the carousel so that the card for position comes first. Premium users get only gift
     * and the three amour cards; at position 2 (SUPER_LIKES) the order is super like, turbo,
     * extend, gift. For other users, position 0 gives gift, amour, then non-premium cards (7 in
     * all); positions 1 to 3 pull the amour card at position minus 1; higher positions pull a
     * non-premium card, e.g. position 5 gives index min(2, 5-3-1) = 1, the voice call card.
     */
    fun getPremiumCardList(position: Int): MutableList<FeatureCard> {
        val giftCard =
            FeatureCard(GIFT, R.drawable.showcase_gift, titles[GIFT], messages[GIFT])
        val turboCard =
            FeatureCard(TURBO, R.drawable.showcase_turbo, titles[TURBO], messages[TURBO])
        val superLikeCard =
            FeatureCard(
                SUPER_LIKES,
                R.drawable.showcase_superlike,
                titles[SUPER_LIKES],
                messages[SUPER_LIKES]
            )
        val extendMatchCard =
            FeatureCard(
                EXTEND_MATCH,
                R.drawable.showcase_extend,
                titles[EXTEND_MATCH],
                messages[EXTEND_MATCH]
            )
        val instantMatchCard =
            FeatureCard(
                INSTANT_CHAT,
                R.drawable.ic_instant_chat,
                titles[INSTANT_CHAT],
                messages[INSTANT_CHAT]
            )
        val instantVoiceCallCard =
            FeatureCard(
                INSTANT_VOICE_CALL,
                R.drawable.ic_instant_voice_call,
                titles[INSTANT_VOICE_CALL],
                messages[INSTANT_VOICE_CALL],
            )
        val msgCard =
            FeatureCard(MSG, R.drawable.showcase_msg, titles[MSG], messages[MSG])
        val premiumCards = mutableListOf<FeatureCard>()
        val amourCards = mutableListOf<FeatureCard>(turboCard, superLikeCard, extendMatchCard)

        val giftCards = mutableListOf<FeatureCard>(giftCard)

        val nonPremiumCards =
            mutableListOf<FeatureCard>(instantMatchCard, instantVoiceCallCard, msgCard)
        if (chatViewModel.isPremium) {
            if (position < giftCards.size) {
                premiumCards.addAll(giftCards)
                premiumCards.addAll(amourCards)
            } else {
                // The modulo keeps the index in range for the amour list, e.g. position 6 gives
                // (6-1) % 3 = 2, the extend card.
                val amourCard = amourCards.removeAt((position - 1) % amourCards.size)
                premiumCards.add(amourCard)
                premiumCards.addAll(amourCards)
                premiumCards.addAll(giftCards)
            }
        } else if (position < giftCards.size) {
            premiumCards.addAll(giftCards)
            premiumCards.addAll(amourCards)
            premiumCards.addAll(nonPremiumCards)
        } else if (position < amourCards.size + 1) {
            premiumCards.add(amourCards.removeAt(position - 1))
            premiumCards.addAll(amourCards)
            premiumCards.addAll(giftCards)
            premiumCards.addAll(nonPremiumCards)
        } else {
            // minOf caps the index at the last non-premium card for positions past MSG.
            val index = minOf(nonPremiumCards.size - 1, position - amourCards.size - 1)
            premiumCards.add(nonPremiumCards.removeAt(index))
            premiumCards.addAll(nonPremiumCards)
            premiumCards.addAll(giftCards)
            premiumCards.addAll(amourCards)
        }
        return premiumCards
    }

    private fun getGemPackets() {
        requireView().findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        // The progress bar stays visible until the first result. A success with null data only
        // hides it, while a failure shows the message and closes the dialog.
        chatViewModel.getGemPackets().observe(viewLifecycleOwner) { packets ->
            requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
            if (packets.isSuccess()) {
                val storeProducts = packets.data?.gemPackets

                storeProducts?.let {
                    // The loaded list is also kept on the shared ChatViewModel for use outside
                    // this dialog.
                    chatViewModel.gemPacketList = storeProducts
                    initProductList(it)
                }
            } else {
                showToast(packets.message)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Clears the static reference set in newInstance before reporting premium state through
        // callback.
        instance = null
        callback?.invoke(chatViewModel.isPremiumLocal)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun startQuerySkuDetail(gemPacket: GemPacket)  {
        // A connection is started on every purchase attempt. Only an OK setup result goes on to
        // the SKU query, and a dropped service connection is reported with the reason "-1".
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Xlog.d("onBillingSetupFinished():code:${billingResult.responseCode},billingResult = [${billingResult.debugMessage}]")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetail(gemPacket)
                } else {
                    startPayFail(billingResult.responseCode.toString())
                }
            }

            override fun onBillingServiceDisconnected() {
                Xlog.d("onBillingServiceDisconnected():")
                startPayFail("-1")
            }
        })
    }

    /**
     * Ends every failed purchase path: logs the reason, hides loading and shows the generic error
     * toast.
     */
    fun startPayFail(reason: String) {
        Tracker.logEvent("paywall_gem_continue_system_failed","reason",reason)
        hideLoading()
        showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
    }

    fun querySkuDetail(gemPacket: GemPacket) {
        // Queries the single store product id of the packet as an in-app item. An empty or null
        // result fails with the response code; otherwise the first details entry is used.
        val skuList: ArrayList<String> = ArrayList()
        skuList.add(gemPacket.storeProductId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient.querySkuDetailsAsync(params.build()) { billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
            Xlog.d("querySkuDetail():billingResult = [$billingResult], skuDetailsList = [$skuDetailsList]")
            if (skuDetailsList.isNullOrEmpty()) {
                startPayFail("${billingResult.responseCode}")
            } else {
                launchBillingFlow(skuDetailsList[0])
            }
        }
    }

    fun launchBillingFlow(skuDetails: SkuDetails) {
        Tracker.logEvent("gems_launch_billing_flow")
        Xlog.d("launchBillingFlow():skuDetails = [$skuDetails]")
        val flowParams =
            BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(CommonModule.userId!!).setSkuDetails(skuDetails)
                .build()
        activity?.let {
            val response = billingClient.launchBillingFlow(it, flowParams)
            Xlog.d("launchBillingFlow():response = [${response.responseCode},${response.debugMessage}]")
        }
        // Loading is hidden once the flow is launched, even without an activity; the purchase
        // result is not handled here.
        hideLoading()
    }


    companion object {
        /**
         * The static reference is set by newInstance and cleared in onDestroyView.
         */
        var instance: GemPayWallDialogFragment? = null

        @JvmStatic
        fun newInstance(
            type: Int = 0, screen: String = "", from: String = ""
        ): GemPayWallDialogFragment {
            // initType and fromSource are companion fields, so each newInstance call overwrites
            // them for every open instance; type and screen also travel in the arguments that
            // onCreate reads.
            initType = type
            fromSource = from
            Xlog.d("newInstance():type = [$type], screen = [$screen], from = [$from]")
            // Tracking wraps type modulo the TYPES size, e.g. type 8 logs "turbo".
            Tracker.logEvent("swipe_gem_paywall", "source", TYPES[type % TYPES.size])
            return GemPayWallDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAMS_1, type)
                    putString(PARAMS_2, screen)
                }
                instance = this
            }
        }

        var initType = 0
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"
        var fromSource: String=""
        /**
         * Source names indexed in the same order as the GIFT to MSG constants below.
         */
        var TYPES = arrayListOf<String>(
            "gift", "turbo", "superLike", "matchExtend", "instantChat",
            "voiceCall", "messages"
        )

        const val GIFT = 0
        const val TURBO = 1
        const val SUPER_LIKES = 2
        const val EXTEND_MATCH = 3
        const val INSTANT_CHAT = 4
        const val INSTANT_VOICE_CALL = 5
        const val MSG = 6
    }

}
