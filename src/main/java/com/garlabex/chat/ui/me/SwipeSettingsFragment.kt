/*
 * Shows two switches, backed by the shared amourViewModel: whether the user's profile appears in
 * swipe and whether their posts are shown. On open it uses the cached userSettingsLiveData value
 * if present. Otherwise it shows both switches as on and fetches via getUserSettings. Listeners
 * are attached only after the initial checked state is set, so that setup does not send updates.
 * Each toggle sends one partial UserSetting and stores the reply back into the shared LiveData for
 * later visits.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.lifecycle.MutableLiveData
import com.garlabex.amour.swipe.BaseAmourFragment
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.common.util.Tracker

class SwipeSettingsFragment : BaseAmourFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_swipe_fragment, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val userSetting = amourViewModel.userSettingsLiveData.value
        // With no cached settings both switches default to on until the fetch returns.
        if (userSetting == null) {
            requireView().findViewById<Switch>(R.id.switch_swipe).isChecked = true
            requireView().findViewById<Switch>(R.id.switch_posts).isChecked = true
            pullUserSetting()
        } else {
            // A null field in the cached settings is shown as on.
            requireView().findViewById<Switch>(R.id.switch_swipe).isChecked = userSetting.showProfile ?: true
            requireView().findViewById<Switch>(R.id.switch_posts).isChecked = userSetting.showPost ?: true
            initSwitchBtns()
        }
    }

    /**
     * The loading indicator stays up until the first result arrives. On failure the switches keep
     * their default on state, but listeners are still attached, so toggling still sends updates.
     */
    fun pullUserSetting() {
        showLoading()
        amourViewModel.getUserSettings().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            hideLoading()
            if(it.isSuccess){
                requireView().findViewById<Switch>(R.id.switch_swipe).isChecked = it.data?.showProfile ?: true
                requireView().findViewById<Switch>(R.id.switch_posts).isChecked = it.data?.showPost ?: true

                //保存数据
                (amourViewModel.userSettingsLiveData as MutableLiveData).postValue(it.data)
            }

            //初始化Switch按钮状态变化事件
            initSwitchBtns()
        })
    }

    fun initSwitchBtns(){

        // Only this switch's field is set in the UserSetting; the other is left null. Each toggle
        // starts a new observation, and a successful reply replaces the cached settings.
        requireView().findViewById<Switch>(R.id.switch_swipe).setOnCheckedChangeListener { _, isChecked ->
            showLoading()
            amourViewModel.updateUserSettings(UserSetting(showProfile = isChecked)).observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                hideLoading()
                if(it.isSuccess){
                    //不展示我的资料，上报事件
                    if(it.data?.showProfile == false){
                        Tracker.trackEventActivities("userHideSwipe")
                    }

                    (amourViewModel.userSettingsLiveData as MutableLiveData).postValue(it.data)
                }else{
                    // On failure the switch stays where the user moved it; only the error message
                    // is shown.
                    showToast(it.message)
                }
            })

        }

        // Same flow as the swipe switch but for showPost, and no tracking event is sent.
        requireView().findViewById<Switch>(R.id.switch_posts).setOnCheckedChangeListener { _, isChecked ->
            showLoading()
            amourViewModel.updateUserSettings(UserSetting(showPost = isChecked)).observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                hideLoading()
                if(it.isSuccess){
                    (amourViewModel.userSettingsLiveData as MutableLiveData).postValue(it.data)
                }else{
                    showToast(it.message)
                }

            })

        }

    }

}
