/*
 * Shows a first-membership intro offer and starts its Google Play subscription purchase. When the
 * view model emits a promotion, the fragment fills the price labels, starts a one-second countdown
 * to the offer's end and wires the Continue button. A click logs an event, connects the host
 * activity's billing client, queries the subscription SKU and launches the purchase flow. A
 * disconnect, a failed setup or an empty query result all end in startPayFail. The billing client
 * must be assigned in onActivityCreated before any click can use it.
 */
package com.garlabex.chat.ui.premium

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.bean.StoreMembership
import com.garlabex.common.CommonModule
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.ui.login.WebFragment

class PremiumIntroOfferFragment : BaseChatFragment() {
    companion object {
        /**
         * Kept in the companion, so it is shared by every instance; each newInstance call
         * overwrites it, and every open instance logs the latest value.
         */
        var source: String? = null
        @JvmStatic
        fun newInstance(params1: String): PremiumIntroOfferFragment {
            source = params1
            return PremiumIntroOfferFragment()
        }
    }
    /**
     * Assigned from the host in onActivityCreated; the cast throws ClassCastException if the host
     * is not a ChatActivity, and reading the property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.premium_fragment_intro_offer, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        billingClient = (activity as ChatActivity).billingClient
        // The observer is bound to the view lifecycle. Each non-null emission refills the labels,
        // restarts the timer and replaces the Continue listener, while a null emission changes
        // nothing.
        chatViewModel.firstMembershipPromotionLive.observe(viewLifecycleOwner, {
            it?.let {
                // Only the country code "PH" selects the peso sign; any other code, or a null
                // user, gets "$".
                val currency = if (chatViewModel.me?.isoCountryCode == "PH")"₱" else "$"
                val firstMembershipInfo: StoreMembership = it.memberships[0]
                // Formatting uses the default locale with two decimals, so a price of 4.5 shows as
                // "4.50" in a locale whose decimal separator is a dot.
                val discountedPrice = String.format("%.2f", firstMembershipInfo.discountedPrice)
                val price = String.format("%.2f", firstMembershipInfo.price)
                requireView().findViewById<TextView>(R.id.tv_only_price).text =
                    getString(R.string.only_s, currency, discountedPrice)
                requireView().findViewById<TextView>(R.id.tv_normally_price).text =
                    getString(R.string.normally_s_week, currency, price)
                requireView().findViewById<TextView>(R.id.tv_renew_desc).text =
                    getString(R.string.renews_at_s_week_after_first_1_week, currency, price)
                // Remaining milliseconds: with endTimestamp 1,000,000 and the clock at 400,000,
                // the timer runs for 600,000 ms, which is ten minutes of ticks.
                val stillTime = it.endTimestamp - System.currentTimeMillis()
                startCountTime(stillTime)
                // The listener captures this emission's first membership, so a click always buys
                // the product from the most recent promotion.
                requireView().findViewById<TextView>(R.id.btn_continue).setOnClickListener {
                    val bundle = Bundle()
                    bundle.putBoolean("introOffer", true)
                    bundle.putString("source", source)
                    bundle.putString("productId", firstMembershipInfo.storeProductId)
                    Tracker.logEvent("membership_continue_btn_clicked", bundle)
                    startQuerySkuDetail(firstMembershipInfo.storeProductId)
                }
            }
        })
        setupDescText()
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            popBackStack()
        }
    }

    /**
     * Held so that a new promotion or the destruction of the view can cancel the running timer.
     */
    var countDownTimer:CountDownTimer?=null

    fun startCountTime(stillTime:Long){
        // Cancelling first keeps two timers from writing to the same label when the promotion is
        // emitted again.
        countDownTimer?.cancel()
        // Ticks every 1000 ms. Each tick formats millisUntilFinished through
        // StringUtils.getCountTimeString, and finishing writes a fixed zero time.
        countDownTimer= object : CountDownTimer(stillTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Xlog.d("countDownTimer onTick():millisUntilFinished = [${millisUntilFinished}]")
                requireView().findViewById<TextView>(R.id.tv_offer_ends_time).text = getString(
                    R.string.offer_ends_in_s,
                    StringUtils.getCountTimeString(millisUntilFinished)
                )

            }
            override fun onFinish() {
                Xlog.d("countDownTimer onFinish():")
                requireView().findViewById<TextView>(R.id.tv_offer_ends_time).text = "00:00:00"
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks once the view is gone, because requireView inside onTick would otherwise
        // throw IllegalStateException.
        countDownTimer?.cancel()
    }

    fun startQuerySkuDetail(storeProductId: String) {
        // Each click opens a new connection. A disconnect reports "-1" and a setup that is not OK
        // reports its response code, so the two failures can be told apart in tracking.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Xlog.d("onBillingServiceDisconnected():")
                startPayFail("-1")

            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Xlog.d("onBillingSetupFinished():code:${billingResult.responseCode},billingResult = [${billingResult.debugMessage}]")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetail(storeProductId)
                } else {
                    startPayFail(billingResult.responseCode.toString())

                }

            }
        })
    }

    /**
     * Common end of every failed purchase attempt: logs the reason, clears the loading state and
     * shows the default error toast.
     */
    fun startPayFail(reason: String) {
        Tracker.logEvent("membership_continue_system_failed", "reason", reason)
        hideLoading()
        showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
    }

    fun querySkuDetail(storeProductId: String) {
        // Specify a list of SKU details we want to receive information for
        val skuList = arrayListOf(
            storeProductId
        )
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        }
        // Only one SKU is requested, so the first entry is the match; a null or empty list fails
        // with the query's response code.
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            Xlog.d("querySkuDetail():billingResult = [${billingResult}], skuDetailsList = [${skuDetailsList}]")
            if (skuDetailsList.isNullOrEmpty()) {
                startPayFail(billingResult.responseCode.toString())
            } else {
                launchBillingFlow(skuDetailsList[0])
            }
        }

    }
    fun launchBillingFlow(skuDetails: SkuDetails) {
        Tracker.logEvent("premium_launch_billing_flow")
        Xlog.d("launchBillingFlow():skuDetails = [${skuDetails}]")
        val flowParams =
            BillingFlowParams.newBuilder().setObfuscatedAccountId(CommonModule.getUserId()!!)
                .setSkuDetails(skuDetails).build()

        // When the fragment is detached, activity is null and the flow is not launched, but the
        // loading state is still cleared.
        activity?.let {
            val response = billingClient.launchBillingFlow(it, flowParams)
            Xlog.d("launchBillingFlow():response = [${response.responseCode},${response.debugMessage}]")
        }
        hideLoading()
    }

    /**
     * Both links are located by offsets counted back from the end of the disclaimer, so the text
     * must end exactly with the strings fetched here. For example, with a text length of 500 and a
     * privacyPolicy length of 14, the privacy span covers 486 to 500.
     */
    private fun setupDescText() {
        val textView = requireView().findViewById<TextView>(R.id.tv_desc)
        val builder = SpannableStringBuilder()
        val continue_by_tapping =
            getString(R.string.by_tapping_continue_your_payment_will_be_charged_to_your_google_play_account_and_your_subscription_will_automatically_renew_for_the_same_package_length_and_the_same_price_until_you_cancel_in_settings_in_google_play_store_at_least_24_hours_prior_to_the_end_of_the_current_period_by_tapping_continue_you_agree_to_our_terms_of_service_and_privacy_policy)
        builder.append(continue_by_tapping)
        // The privacy policy label ends the text; the terms of service label precedes " and privacy policy"
        val privacyPolicy = getString(R.string.privacy_policy_)
        // A tap opens the privacy page in a WebFragment inside the onboarding container.
        val clickableDisclaimers: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                addFragment(
                    com.garlabex.onboarding.R.id.container,
                    WebFragment.newInstance("https://www.sample-messenger.example/privacy"),
                    true,
                    false
                )
            }
        }
        builder.setSpan(
            clickableDisclaimers,
            continue_by_tapping.length - privacyPolicy.length,
            continue_by_tapping.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            UnderlineSpan(),
            continue_by_tapping.length - privacyPolicy.length,
            continue_by_tapping.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#9b9b9b")),
            continue_by_tapping.length - privacyPolicy.length,
            continue_by_tapping.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // termsOfService holds the trailing text after the terms label, and privacyLabel holds the
        // terms label itself. The span runs from the length minus both lengths to the length minus
        // the trailing length; with lengths 500, 19 and 16, that is 465 to 481.
        val termsOfService = getString(R.string._and_privacy_policy_)

        val privacyLabel = getString(R.string.terms_of_service)

        // A tap opens the terms page in the same container.
        val clickableTerms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                addFragment(com.garlabex.onboarding.R.id.container, WebFragment.newInstance("https://www.sample-messenger.example/tos"), true, false)
            }
        }
        builder.setSpan(
            clickableTerms,
            continue_by_tapping.length - termsOfService.length - privacyLabel.length,
            continue_by_tapping.length - termsOfService.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            UnderlineSpan(),
            continue_by_tapping.length - termsOfService.length - privacyLabel.length,
            continue_by_tapping.length - termsOfService.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#9b9b9b")),
            continue_by_tapping.length - termsOfService.length - privacyLabel.length,
            continue_by_tapping.length - termsOfService.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // ClickableSpan receives taps only with a LinkMovementMethod, and the transparent
        // highlight hides the selection flash when a link is pressed.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.text = builder
    }
}
