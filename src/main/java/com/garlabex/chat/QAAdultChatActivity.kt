package com.garlabex.chat

import android.os.Bundle
import com.garlabex.common.UserSP

class QAAdultChatActivity: AdultChatActivity() {

    override fun onWonderLandRemoteConfigFetched(isFirstTime: Boolean) {
        // The same flag gates the education screen in onCreate, so the link check waits until
        // education ends.
        if (UserSP.getBoolean(this, UserSP.QA_ENTER_EDUCATION_DONE)) {
            checkQuizDynamicLink()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!UserSP.getBoolean(this, UserSP.QA_ENTER_EDUCATION_DONE)) {
            addFragmentWithOutAnimation(R.id.container, QAEnterEducationFragment(), true)
        }
    }

}
