/*
 * Lets the user search for poll images and pick one from a grid of results, then hands the pick
 * back to the image-poll screen and closes itself. A key listener on the search bar starts
 * `search()`, which asks `CreateQuestionViewModel` for results and observes them. `searchSeq` is
 * shared between searches so that only the newest response can change the grid or the empty-state
 * text. `ImageGridAdapter` binds each result to a cell, stores the result in the cell's tag and
 * attaches the fragment's click listener, which reads the tag back to deliver the selection.
 */
package com.garlabex.question

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.ChatResponseObserver
import com.garlabex.chat.remote.bean.ImageSearchResponse
import com.garlabex.chat.remote.bean.ImageSearched
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Tracker

class SearchImagePollFragment : BaseFragment() {
    private lateinit var chatViewModel: ChatViewModel
    var adapter = ImageGridAdapter()

    private lateinit var viewModel: CreateQuestionViewModel
    /**
     * Raised by one for each search; every response callback compares the number it captured with
     * this field to tell whether a newer search has started since.
     */
    private var searchSeq = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_poll_image_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this)[CreateQuestionViewModel::class.java]
        chatViewModel = ViewModelProviders.of(activity!!)[ChatViewModel::class.java]
        // The listener returns false, so the EditText still gets the key. The search runs only on
        // ENTER key-up, which stops a single press from firing it twice.
        requireView().findViewById<EditText>(R.id.search_bar).setOnKeyListener { _, keyCode, event ->
            if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.action) {
                search()
                hideKeyboard()
            }
            false
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener { activity!!.onBackPressed() }
        showKeyboard(requireView().findViewById(R.id.search_bar))
        // The results show as a grid with three columns.
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager = GridLayoutManager(context, 3)
        // The selection is delivered only if a fragment with the matching tag is found. The back
        // stack is popped and the event logged even when no such fragment is found.
        adapter.onPhotoClickListener = View.OnClickListener { view ->
            // The image-poll tab lives in the child manager of the create-question screen.
            val fragment = fragmentManager?.fragments?.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("CreateImagePollQuestionFragment") }
            if (fragment is CreateImagePollQuestionFragment) {
                fragment.onImageSearchSelect(view.tag as ImageSearched)
            }
            popBackStack()
            Tracker.logEvent("image_result_selected")
        }
        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
    }

    private fun search() {
        val text = requireView().findViewById<EditText>(R.id.search_bar).text.toString()
        val data = viewModel.searchPollImage(text)
        // Example: a first search takes seq 1 and a second takes seq 2. When the first response
        // arrives, `searchSeq` is 2, so it is dropped, and the spinner is cleared only by the
        // response to the second search.
        val seq = ++searchSeq
        showLoading()
        data.observe(this,
                object : ChatResponseObserver<MyResponse<ImageSearchResponse>>(requireActivity()) {
                    override fun onResponse(response: MyResponse<ImageSearchResponse>) {
                        // Only the latest search may update the grid.
                        if (seq != searchSeq) return
                        hideLoading()
                        // A failed response, null data or an empty image list all lead to the else
                        // branch, which hides the grid and shows the empty-state text.
                        if (response.isSuccess && !(response.data?.images.isNullOrEmpty())) {
                            requireView().findViewById<RecyclerView>(R.id.recycleview).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
                            // The list is non-null here because the check above passed. The whole
                            // list is replaced, so the full-refresh notify on the next line is
                            // needed.
                            adapter.imageSearcheds = response.data?.images!!
                            adapter.notifyDataSetChanged()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.recycleview).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
                        }
                    }

                })

    }


    /**
     * The adapter only holds the current result list and one click listener shared by every cell;
     * the fragment replaces both from outside.
     */
    class ImageGridAdapter : RecyclerView.Adapter<ViewHolder>() {
        var imageSearcheds: List<ImageSearched> = ArrayList()
        var onPhotoClickListener: View.OnClickListener? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_image_list, parent, false)
            return ViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return imageSearcheds.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.findViewById<SimpleDraweeView>(R.id.image_content).setImageURI(imageSearcheds[position].thumbnailUrl)
            // The tag carries the bound result, so the click listener can recover it with
            // `view.tag as ImageSearched`.
            holder.itemView.findViewById<SimpleDraweeView>(R.id.image_content).tag = imageSearcheds[position]
            // The listener is read at bind time, so cells bound before `onPhotoClickListener` is
            // assigned keep a null listener.
            holder.itemView.findViewById<SimpleDraweeView>(R.id.image_content).setOnClickListener(onPhotoClickListener)

        }
    }

    companion object {
        fun newInstance(): SearchImagePollFragment {
            return SearchImagePollFragment()
        }
    }
}
