/*
 * Shows a bottom dialog where the user edits match filters (target gender, own country or
 * worldwide, and an age range) and saves them to the server. When the activity is created, it
 * wires the click and seek-bar listeners. It then takes a copy of the settings from the
 * activity-scoped view model, fetching them first if none are cached. updateConfig pushes that
 * copy into the views, and the select helpers keep the view selection and the copy in step. Apply
 * sends the copy through updateUserSettings and publishes the result to the view model and
 * filterCallback. onStart then stretches the window to full width at the bottom.
 */
package com.garlabex.amour.swipe

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.garlabex.amour.AmourViewModel
import org.florescu.android.rangeseekbar.RangeSeekBar
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.Xlog
import kotlin.math.min

class SwipeFilterMenuDialogFragment: BaseDialogFragment() {
	companion object {
		fun newInstance(): SwipeFilterMenuDialogFragment {
			return SwipeFilterMenuDialogFragment()
		}
	}
	private lateinit var viewModel: AmourViewModel
	private lateinit var chatViewModel: ChatViewModel
	/**
	 * Invoked only with the settings the server returned after a successful apply; while null,
	 * nobody is told.
	 */
	var filterCallback: ((UserSetting)->Unit)? = null
	lateinit var genderViews: ArrayList<TextView>
	lateinit var countryViews: ArrayList<TextView>
	/**
	 * The order matches genderViews and the positions passed to selectGender: 0 is female, 1 is
	 * everyone, 2 is male.
	 */
	var genderList = listOf<String>(SwipeConfig.GENDER_FEMALE, SwipeConfig.GENDER_EVERY_ONE, SwipeConfig.GENDER_MALE)
	/**
	 * Stays a blank UserSetting until the copy from the view model replaces it further down in
	 * onActivityCreated.
	 */
	var userSetting: UserSetting? = UserSetting()
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		dialog?.apply {
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			setCancelable(true)
			setCanceledOnTouchOutside(true)
			window?.setBackgroundDrawableResource(R.drawable.shape_white_top_corner)
		}
		return inflater.inflate(R.layout.amour_filters_fragment, container)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Scoping to the activity shares userSettingsLiveData with everything else that uses this
		// activity's AmourViewModel.
		viewModel = ViewModelProvider(activity!!).get(AmourViewModel::class.java)
		chatViewModel = ViewModelProvider(activity!!).get(ChatViewModel::class.java)
		requireView().findViewById<RangeSeekBar<Number>>(R.id.seek_bar).setOnRangeSeekBarChangeListener { bar, number, number2 ->
			Xlog.d("onActivityCreated():bar = [$bar], number = [$number], number2 = [$number2]")
			userSetting?.ageLowerBound = number.toInt()
			userSetting?.ageUpperBound = number2.toInt()
			selectAge(number.toInt(), number2.toInt())
		}
		genderViews = arrayListOf(
			requireView().findViewById(R.id.tv_female),
			requireView().findViewById(R.id.tv_both),
			requireView().findViewById(R.id.tv_male),
		)
		// Finds the clicked view's position by comparing it with each view looked up by id.
		val genderClick = View.OnClickListener{v: View->
			when {
				v == view?.findViewById<View>(R.id.tv_female) -> {
					selectGender(0)
				}
				v == view?.findViewById<View>(R.id.tv_both) -> {
					selectGender(1)
				}
				v == view?.findViewById<View>(R.id.tv_male) -> {
					selectGender(2)
				}
			}
		}
		for (view in genderViews) {
			view.setOnClickListener(genderClick)
		}
		countryViews = arrayListOf(
			requireView().findViewById(R.id.tv_country),
			requireView().findViewById(R.id.tv_world),
		)
		val countryClick = View.OnClickListener{v ->
			when {
				v == view?.findViewById<View>(R.id.tv_country) -> {
					selectCountry(0)
					userSetting?.matchWorldWide = false
				}
				v == view?.findViewById<View>(R.id.tv_world) -> {
					selectCountry(1)
					userSetting?.matchWorldWide = true
				}
			}
		}
		for (view in countryViews) {
			view.setOnClickListener(countryClick)
		}

		// This runs with the blank default settings, so the views show defaults until the cached
		// or fetched copy arrives.
		updateConfig()

		requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
			dismiss()
		}

		requireView().findViewById<TextView>(R.id.btn_apply_filters).setOnClickListener {
			showLoading()
			// The dialog closes whether or not the update succeeds; only the settings the server
			// returned reach the view model and the callback.
			viewModel.updateUserSettings(userSetting!!).observe(viewLifecycleOwner) {
				if (it.isSuccess && it.data != null) {
					// Stores the server's version in the shared LiveData, so the next opening of
					// this dialog takes it as its cache.
					viewModel.userSettingsLiveData.value = it.data
					filterCallback?.invoke(it.data!!)
					Xlog.d("filterCallback?.invoke(it.data!!)")
				} else {
					showToast(it.message)
				}
				dismiss()
			}
		}

		// Edit a copy of the settings held by the view model, so unsaved changes stay out of
		// them; only fetch, with a loading indicator, when none are cached.
		val cache = viewModel.userSettingsLiveData.value
		if (cache == null) {
			showLoading()
			viewModel.refreshUserSettings(viewLifecycleOwner).observe(viewLifecycleOwner) {
				hideLoading()
				// A null result leaves userSetting null, so later selections and updateConfig no
				// longer write anything.
				userSetting = it?.copy()
				updateConfig()
			}
		} else {
			userSetting = cache.copy()
			updateConfig()
		}
	}

	/**
	 * For example, a range of 20 to 60 shows "20 - 50+" and stores ageUpperBound as 50, even
	 * though the seek bar listener first stored 60.
	 */
	private fun selectAge(min: Int, max: Int) {
		val maxValue = min(50, max)
		// The upper age is capped at 50 and shown as open-ended there
		requireView().findViewById<TextView>(R.id.tv_age).let {
			it.text = "$min - $maxValue" + if (maxValue == 50) {
				"+"
			} else {
				""
			}
		}
		userSetting?.let {
			it.ageLowerBound = min
		}
		userSetting?.let {
			it.ageUpperBound = maxValue
		}
	}

	/**
	 * Marks only the view at pos as selected and writes the gender string at that position; pos
	 * must be from 0 to 2.
	 */
	private fun selectGender(pos: Int) {
		genderViews.forEachIndexed { index, tv ->
			tv.isSelected = index == pos
		}
		userSetting?.let {
			it.targetGender = genderList[pos]
		}
	}

	/**
	 * Changes only which view is selected; matchWorldWide is set by the click listener.
	 */
	private fun selectCountry(pos: Int) {
		countryViews.forEachIndexed { index, tv ->
			tv.isSelected = index == pos
		}
	}

	/**
	 * Unknown gender strings or a null matchWorldWide leave those selections as they were.
	 */
	private fun updateConfig() {
		userSetting?.apply {
			when {
				targetGender == SwipeConfig.GENDER_FEMALE -> {
					selectGender(0)
				}
				targetGender == SwipeConfig.GENDER_EVERY_ONE -> {
					selectGender(1)
				}
				targetGender == SwipeConfig.GENDER_MALE -> {
					selectGender(2)
				}
			}
			when {
				matchWorldWide == false -> {
					selectCountry(0)
				}
				matchWorldWide == true -> {
					selectCountry(1)
				}
			}
			val me = chatViewModel.me
			if (me?.isAdultAgeSegment == true) {
				requireView().findViewById<ConstraintLayout>(R.id.layout_seek_bar).visibility = View.VISIBLE
				// For example, with no bounds and a stored age_2 of 25, the range becomes 18 to
				// min(50, 35) = 35; a lower bound of 30 with an upper bound of 25 also recomputes
				// the upper bound.
				if ((ageLowerBound ?: 0) <= 0) {
					ageLowerBound = 18
				}
				if ((ageUpperBound ?: 0) <= 0 || (ageUpperBound ?: 0) <= (ageLowerBound ?: 0)) {
					ageUpperBound = min(50, (chatViewModel.me?.age_2 ?: 0) + 10)
				}
				requireView().findViewById<RangeSeekBar<Number>>(R.id.seek_bar).setSelectedMinValue(ageLowerBound)
				requireView().findViewById<RangeSeekBar<Number>>(R.id.seek_bar).setSelectedMaxValue(ageUpperBound)
				selectAge(ageLowerBound!!, ageUpperBound!!)
			} else {
				// Outside the adult segment, the range is fixed at 0 to 17 and the user cannot
				// change it.
				ageLowerBound = 0
				ageUpperBound = 17
				requireView().findViewById<ConstraintLayout>(R.id.layout_seek_bar).visibility = View.GONE
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// Sets the dialog width to the full screen width and anchors it to the bottom edge.
		dialog!!.window?.attributes?.width = resources.displayMetrics.widthPixels
		dialog!!.window?.setGravity(Gravity.BOTTOM)
		dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
	}
}
