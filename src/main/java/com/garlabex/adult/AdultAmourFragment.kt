/*
 * Variant of the swipe screen that runs the base avatar setup, then hides the header avatar and
 * red point, and reports no red-point view through myRedPoint.
 */
package com.garlabex.adult

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.amour.AmourFragment
import com.garlabex.chat.R

class AdultAmourFragment : AmourFragment() {

    override fun initAvatarAndReadPoint() {
        super.initAvatarAndReadPoint()
        requireView().findViewById<SimpleDraweeView>(R.id.iv_header).visibility = View.GONE
        requireView().findViewById<View>(R.id.my_red_point).visibility = View.GONE
    }

    override val myRedPoint: View? = null

    companion object {
        fun newInstance(): AdultAmourFragment {
            return AdultAmourFragment()
        }
    }
}
