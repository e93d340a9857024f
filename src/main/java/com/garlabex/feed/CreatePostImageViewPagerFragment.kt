/*
 * Pages through the selected media full-screen, with a close button and a delete button. The host
 * sets selectedMediasLive, delete and initPosition before onActivityCreated. Each emission of the
 * list then builds one preview fragment per media, in list order, and puts them in a new adapter.
 * An empty list closes the fragment. Delete passes the uri of the page on screen to delete.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bilibili.boxing.model.entity.BaseMedia
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.getUri
import com.garlabex.common.util.Xlog
import kotlinx.android.synthetic.main.fragment_create_post_photo_view_pager.*

class CreatePostImageViewPagerFragment : BaseFragment() {

    // Applied again on every emission, so after the list changes the pager returns to this index
    // rather than staying on the page that was showing.
    var initPosition = 0

    var selectedMediasLive: MutableLiveData<ArrayList<BaseMedia>>? = null

    var delete: ((uri: String?) -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_create_post_photo_view_pager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer goes away with the view. If
        // selectedMediasLive is null, no pages are shown.
        selectedMediasLive?.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                val fragments = ArrayList<CreatePostImagePreviewFragment>()
                it.forEach { media ->
                    val fragment = CreatePostImagePreviewFragment.newInstance(media.getUri())
                    fragment.deleteCallback = delete
                    fragments.add(fragment)
                }

                Xlog.d("PostImageViewPagerFragment():list = [${fragments.size}]")

                val pagerAdapter =
                    ScreenSlidePagerAdapter(
                        childFragmentManager,
                        fragments
                    )
                images_viewpager.offscreenPageLimit = 0
                images_viewpager.adapter = pagerAdapter
                images_viewpager.currentItem = initPosition
            } else {
                popBackStack()
            }
        })

        iv_close.setOnClickListener { popBackStack() }

        iv_delete.setOnClickListener {
            // The pager index matches the list index because the pages were built in list order. A
            // null list value sends null to delete.
            delete?.invoke(
                selectedMediasLive?.value?.get(images_viewpager.currentItem)?.getUri()
            )
        }
    }

}
