/*
 * Shows a dialog when a turbo has ended, with a randomly chosen speed-up figure and a button to
 * start another turbo. ChatViewModel and AmourViewModel are taken from the activity scope, so the
 * gem count and the shared amour context come from the same instances the hosting screen uses. The
 * button uses a free remaining turbo or enough gems to request a new one, and otherwise opens the
 * gem paywall. A successful request stores the new expiry in UserSP under "turboExpiryTime" and
 * posts the updated boost context to amourContextLiveData. Mock mode skips the request and grants
 * 60 seconds locally.
 */
package com.garlabex.amour.swipe

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.amour.AmourViewModel
import com.garlabex.amour.remote.TurboContext
import com.garlabex.amour.remote.TurboResponse
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.chat.util.mock.AmourMock
import com.garlabex.common.RemoteConfig
import com.garlabex.common.UserSP
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.circleprogress.CircleProgress
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker
import kotlin.random.Random

class SwipeTurboEndDialog : BaseDialogFragment() {
    /**
     * Both view models are assigned in onActivityCreated. Reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatViewModel: ChatViewModel
    lateinit var amourViewModel: AmourViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_turbo_end, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        chatViewModel = ViewModelProvider(requireActivity())[ChatViewModel::class.java]
        amourViewModel = ViewModelProvider(requireActivity())[AmourViewModel::class.java]


        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<CircleProgress>(R.id.turbo_circle_progress).setGradientColors(
            intArrayOf(
                Color.parseColor("#BD10E0"),
                Color.parseColor("#9013FE"),
                Color.parseColor("#9013FE"),
                Color.parseColor("#BD10E0"),
            )
        )
        // The background ring is a single light colour, unlike the turbo dialog, whose background
        // ring reuses the progress gradient.
        requireView().findViewById<CircleProgress>(R.id.turbo_circle_progress).setBGGradientColors(
            intArrayOf(
                Color.parseColor("#F8FBFE"),
                Color.parseColor("#F8FBFE"),
                Color.parseColor("#F8FBFE"),
                Color.parseColor("#F8FBFE"),
            )
        )

        requireView().findViewById<TextView>(R.id.btn_turbo_again).setOnClickListener {
            Tracker.logEvent("swipe_turbo_again_click")
            val amourContext = amourViewModel.amourContextLiveData.value
            // The amour context is read when the button is clicked, not when the dialog opens. A
            // null context or boost context counts as zero remaining turbos.
            turboAgain(amourContext?.boostContext)
        }


        // The factor is drawn from 9.0 inclusive up to 10.0 exclusive, for example 9.437. It is
        // formatted as "9.4" using the device locale, so the separator may be a comma, and a value
        // from 9.95 upward prints as "10.0". The same string feeds both the speed label and the
        // description.
        val factor = Random.nextDouble(9.0,10.0)
        val formattedFactor = String.format("%.1f", factor)
        requireView().findViewById<TextView>(R.id.tv_speed).text = "${formattedFactor}x"
        requireView().findViewById<TextView>(R.id.tv_desc).text = getString(R.string.You_got_up_to_x_more_profile_views_Swipe_to_see_who_checked_you_out,formattedFactor)

    }
    private fun turboAgain(turbo:TurboContext?) {

        if (AmourMock.isMockMode()) {
            dismiss()
            UserSP.saveLong(
                context,
                "turboExpiryTime",
                System.currentTimeMillis() + 60 * 1000L
            )
            // apply changes the existing context object in place and then posts that same object.
            // If the current value is null, null is posted.
            amourViewModel.amourContextLiveData.postValue(amourViewModel.amourContextLiveData.value?.apply {
                boostContext = TurboContext(
                    60,
                    System.currentTimeMillis() + 60 * 1000L,
                    1
                )
            })
            return
        }

        // A free remaining turbo is used before gems are considered. With none left, the gem count
        // must be at least RemoteConfig.getTurboPrice(), so holding exactly the price is enough.
        if ((turbo?.remainingCount?:0) > 0) {
            turboRemote()
        } else {
            val amount = RemoteConfig.getTurboPrice()
            val gemCount = chatViewModel.getMyGemsCount()
            if (gemCount >= amount) {
                turboRemote()
            } else {
                Tracker.logEvent("swipe_turbo_cost_gem")
                showToast(getString(R.string.You_dont_have_enough_gems))
                // The paywall is shown through parentFragmentManager before this dialog dismisses
                // itself, so it does not depend on this fragment staying alive.
                GemPayWallDialogFragment.newInstance(
                    1,
                    this@SwipeTurboEndDialog::class.java.simpleName,
                    "swipeTurbo"
                ).show(parentFragmentManager, null)
                dismiss()
            }
        }
    }
    fun turboRemote() {

        // The loading indicator stays up until the first result reaches the observer, which hides
        // it for success and failure alike.
        showLoading()

        // Each call adds a new observer bound to viewLifecycleOwner, so results stop arriving once
        // this dialog's view is destroyed.
        amourViewModel.turbo().observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess()) {
                dismiss()
                // On success, the expiry saved to UserSP and the boostContext posted below come
                // from the same response, so the persisted expiry and the shared context agree.
                UserSP.saveLong(
                    context,
                    "turboExpiryTime",
                    (it.data as TurboResponse).boostContext.expiryTime
                )
                amourViewModel.amourContextLiveData.postValue(amourViewModel.amourContextLiveData.value?.apply {
                    boostContext = (it.data as TurboResponse?)?.boostContext!!
                })
            } else {
                // On failure, the dialog stays open with the server message, so the user can press
                // the button again.
                showToast(it.message)
            }
        }
    }


    override fun onStart() {
        // The window attributes are set before super.onStart shows the dialog, so it opens full
        // display width and centred.
        context?.let { ctx ->
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(ctx)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

}
