/*
 * Bottom-anchored dialog that lets the user pick one of eight preset gradient backgrounds for the
 * party room. Once the activity exists, it fetches the activity-scoped PartyViewModel, flags the
 * preset whose start colour matches the current background, and shows the list in a four-column
 * grid. Saving sends the flagged preset to the server and only updates local state and closes on
 * success.
 */
package com.garlabex.supermario.ui.menu

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.supermario.ui.PartyViewModel

class PartyBackgroundDialog : BaseDialogFragment() {
    lateinit var partyViewModel: PartyViewModel
    /**
     * RoomBackgroundAdapter receives this same list object, and the save button reads isSelected
     * from these entries.
     */
    var gradientColorList = arrayListOf(
        PartyGradientBackground("#271843", "#A43172"),
        PartyGradientBackground("#5D2EA2", "#D076A3"),
        PartyGradientBackground("#346133", "#A7AF44"),
        PartyGradientBackground("#2421AD", "#6690CE"),
        PartyGradientBackground("#B04987", "#D7766D"),
        PartyGradientBackground("#006484", "#00B5C0"),
        PartyGradientBackground("#4D4760", "#82A4AF"),
        PartyGradientBackground("#323537", "#70767A"),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            // 去除 title
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // 点击外部空白区域可否取消 dialog
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            // 设置 dialog 背景
            dialog.window?.setBackgroundDrawableResource(R.drawable.shape_white_top_16)
        }
        return inflater.inflate(R.layout.dialog_room_backgroud, container)
    }

    override fun onStart() {
        // Stretches the window to full screen width and pins it to the bottom edge; dialog!!
        // throws if no dialog exists yet.
        dialog!!.window?.attributes?.width = resources.displayMetrics.widthPixels
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so this dialog shares one PartyViewModel instance with other
        // screens using that activity's provider.
        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)

        requireView().findViewById<TextView>(R.id.btn_save).setOnClickListener {
            // Each flagged entry triggers its own update; with none flagged the click does
            // nothing.
            gradientColorList.forEach { gradientColor ->
                if (gradientColor.isSelected) {
                    updateBackground(gradientColor)
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        // 初始化 Dialog RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rv_colors).layoutManager = GridLayoutManager(context, 4)
        // Preselects by start colour only, so a preset matching the current start colour is
        // flagged whatever its end colour.
        gradientColorList.forEach { gradientColor ->
            if (gradientColor.startColor == partyViewModel.partyBackgroundLive.value?.startColor) {
                gradientColor.isSelected = true
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_colors).adapter = RoomBackgroundAdapter(gradientColorList)
    }

    private fun updateBackground(color: PartyGradientBackground) {
        partyViewModel.track("room_changeBgConfirm")
        showLoading()
        // The background is sent as "start,end", the same format fromString parses.
        partyViewModel.updateRoomInfoRemote(background = color.toString()).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                // Local state changes only after the server accepts, so a failure keeps the old
                // background and leaves the dialog open with a toast.
                partyViewModel.partyBackgroundLive.postValue(color)
                partyViewModel.updateRoomBackground(color.toString())
                dismiss()
            } else {
                showToast(it.message)
            }
        }
    }
}
