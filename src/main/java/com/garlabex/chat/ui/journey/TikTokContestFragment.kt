/*
 * Runs a screen where the user submits a TikTok video link to a contest and sees the contest's
 * winners. onActivityCreated wires the link field, clear icon, continue button and details link. A
 * text watcher clears any error state on each edit. The continue button checks the link, posts it
 * through chatViewModel and observes the result to show a dialog or a toast. getWinners observes
 * the winners list and fills a header plus up to three previous-winner rows.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.bean.ContestRequest
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility

class TikTokContestFragment : BaseChatFragment() {

    /**
     * Kept as a field so onDestroyView removes the same watcher instance that onActivityCreated
     * added.
     */
    var textWatcher: TextWatcher? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tik_tok_contest, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Fires on every edit, including the clear icon's setText(""). It shows the clear icon
            // only while text remains, and undoes the error border and message set by a failed
            // check.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    requireView().findViewById<ImageView>(R.id.iv_clear_et).setVisibility(s.isNotEmpty())
                    requireView().findViewById<EditText>(R.id.et_tiktok_video).setBackgroundResource(R.drawable.bg_edittext_border)
                    // INVISIBLE rather than GONE keeps the message's layout space reserved while
                    // it is hidden.
                    requireView().findViewById<TextView>(R.id.tv_error_link).visibility = View.INVISIBLE
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_clear_et).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_tiktok_video).setText("")
        }

        requireView().findViewById<EditText>(R.id.et_tiktok_video).addTextChangedListener(textWatcher)

        requireView().findViewById<Button>(R.id.btn_continue).setOnClickListener {
            val link = requireView().findViewById<EditText>(R.id.et_tiktok_video).text.toString()
            if (link.contains(".tiktok.com/")) {
                showLoading()
                // Each tap observes whatever LiveData this call returns. The observation is bound
                // to viewLifecycleOwner, so callbacks stop once the view is destroyed.
                chatViewModel.postContestCompetition(ContestRequest(video = link))
                        .observe(viewLifecycleOwner, Observer { response ->
                            hideLoading()
                            // hideLoading runs before this branch, so the loader is dismissed on
                            // both success and failure.
                            if (response.isSuccess) {
                                //success
                                //reset video link field
                                requireView().findViewById<EditText>(R.id.et_tiktok_video).setText("")
                                //open video submitted dialog
                                VideoSubmittedDialog().show(parentFragmentManager, null)
                            } else {
                                // On failure the typed link stays in the field.
                                showToast(response.message)
                            }
                        })
            } else {
                //show invalid link alert
                requireView().findViewById<TextView>(R.id.tv_error_link).visibility = View.VISIBLE
                // This error styling stays until the next edit, when afterTextChanged resets it.
                requireView().findViewById<EditText>(R.id.et_tiktok_video).setBackgroundResource(R.drawable.shape_edittext_border_error)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_see_detail).setOnClickListener {
            // Opens the details screen in the R.id.container view.
            addFragment(R.id.container, TikTokContestDetailsFragment())
        }

        getWinners()
    }

    private fun getWinners() {
        // There are only three fixed rows, so winners after the fourth in sorted order are never
        // shown.
        val preWinnerLayout = arrayListOf<View>(
                requireView().findViewById(R.id.item_contest_winner_1),
                requireView().findViewById(R.id.item_contest_winner_2),
                requireView().findViewById(R.id.item_contest_winner_3)
        )

        chatViewModel.getContestWinners().observe(viewLifecycleOwner, Observer { response ->
            val winners = response.data?.winners
            if (response.isSuccess && winners != null && winners.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.layout_winners).setVisibility(true)

                // Sorted newest key first. For example, keys [3, 7, 5] become [7, 5, 3]: 7 fills
                // the header, 5 and 3 fill rows one and two, and row three is hidden.
                val winnersOrdered = winners.sortedByDescending { it.contestKey }
                val latestWinner = winnersOrdered[0]

                requireView().findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(latestWinner.avatarUrl)
                requireView().findViewById<TextView>(R.id.tv_name).text = latestWinner.firstName

                // The previous-winners section appears only when there is at least one winner
                // besides the latest.
                requireView().findViewById<LinearLayout>(R.id.layout_previous_winners).setVisibility(winnersOrdered.size >= 2)

                preWinnerLayout.forEachIndexed { index, viewLayout ->
                    val processWinner = (winnersOrdered.size > index + 1)
                    viewLayout.setVisibility(processWinner)
                    if (processWinner) {
                        val winner = winnersOrdered[index + 1]
                        viewLayout.findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(winner.avatarUrl)
                        viewLayout.findViewById<TextView>(R.id.tv_name).text = winner.firstName
                    }
                }

            } else {
                // A failed response, a null list and an empty list all hide the whole winners
                // block.
                requireView().findViewById<LinearLayout>(R.id.layout_winners).setVisibility(false)
            }
            // Runs in every case, so the loading overlay is removed whatever the response.
            requireView().findViewById<RelativeLayout>(R.id.layout_loading).setVisibility(false)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<EditText>(R.id.et_tiktok_video)?.removeTextChangedListener(textWatcher)
    }

}
