package com.garlabex.chat

import android.os.Bundle
import com.garlabex.adult.AdultHomeFragment
import com.garlabex.common.UserSP

class QAAdultChatActivity: AdultChatActivity() {
    // A Q&A-entry user's first tab is the home that pages the Flash discover and the Q&A list.
    init { adultFragmentList[TAB_FLASH] = AdultHomeFragment.newInstance() }

    override fun onWonderLandRemoteConfigFetched(isFirstTime: Boolean) {
        // The same flag gates the education screen in onCreate, so the link check waits until
        // education ends.
        if (UserSP.getBoolean(this, UserSP.QA_ENTER_EDUCATION_DONE)) {
            checkQuizDynamicLink()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && !UserSP.getBoolean(this, UserSP.QA_ENTER_EDUCATION_DONE)) {
            addFragmentWithOutAnimation(R.id.container, QAEnterEducationFragment(), true)
        }
    }

}
