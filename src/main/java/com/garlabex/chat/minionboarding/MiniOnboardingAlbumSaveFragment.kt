/*
 * Shows the album step with an action bar whose left icon and right button text come from the
 * config. Tapping left pops back. Tapping right calls the inherited done(). After the inherited
 * upload handling succeeds, the fragment pops itself and then runs the optional callback.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import com.garlabex.chat.R
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.CommonActionBar

open class MiniOnboardingAlbumSaveFragment() : MiniOnboardingAlbumFragment() {
    companion object {
        @JvmStatic
        fun newInstance(config: AlbumConfig): MiniOnboardingAlbumSaveFragment {
            // The config is stored under the PARAMS_1 key in the fragment arguments.
            val args = Bundle()
            args.putParcelable("PARAMS_1", config)
            val fragment = MiniOnboardingAlbumSaveFragment()
            fragment.arguments = args
            return fragment
        }
    }

	/**
	 * This callback is set by the caller. It runs only after a successful upload, once the back
	 * stack has been popped.
	 */
	var uploadSuccessBlock:(()->Unit)? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<CommonActionBar>(R.id.common_actionbar)?.let {
            it.init(config.leftIcon, {
                popBackStack()
            }, null, null, config.rightBtnText, {
                done()
			})
        }
    }

	override fun uploadSuccess(response: MyResponse<UserProfile>) {
		super.uploadSuccess(response)
		popBackStack()
		uploadSuccessBlock?.invoke()
    }
}
