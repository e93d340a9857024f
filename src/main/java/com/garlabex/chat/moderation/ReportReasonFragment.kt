/*
 * Shows a fixed list of report reasons. Tapping one writes a reason key into the shared
 * ReportRequest and opens ReportContentFragment in the same container. The request arrives in the
 * argument bundle built by newInstance and is read in onCreate, so the fragment has to be created
 * through newInstance. The two callbacks are not called here; they are held as fields and handed
 * on unchanged to the next screen.
 */
package com.garlabex.chat.moderation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import kotlinx.android.synthetic.main.fragment_report_user.*
import kotlinx.android.synthetic.main.item_report_user.view.*

class ReportReasonFragment : BaseChatFragment() {

    // Set by the caller after construction and kept only on this instance, not in the argument
    // bundle; both are copied onto ReportContentFragment when a reason is chosen.
    var reportCallback: (() -> Unit)? = null
    var reportOKCallback: (() -> Unit)? = null
    lateinit var reportRequest: ReportRequest

    companion object {
        @JvmStatic
        fun newInstance(params1: ReportRequest): ReportReasonFragment =
            ReportReasonFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAMS_1", params1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle has no PARAMS_1 entry; if arguments is null the property
            // stays unset, and the first read of reportRequest throws.
            reportRequest = it.getParcelable("PARAMS_1")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_report_user, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list is wired up here, after onCreateView has inflated the layout, so the synthetic
        // recycle_view reference resolves to that layout's list.
        recycle_view.layoutManager =
            LinearLayoutManager(context)
        recycle_view.adapter =
            CountryListAdapter(object : ItemViewClickListener() {
                // param1 is cast to String, so any other type throws; "Hate Speech" becomes
                // "HateSpeech" and "Self-harm" becomes "Selfharm".
                override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                    // The reason key is the label without spaces or hyphens
                    reportRequest.reason = (param1 as String).trim()
                        .replace(" ", "")
                        .replace("-", "")
                    // The same ReportRequest instance, now with its reason set, is passed on
                    // together with both callbacks.
                    addFragment(R.id.container, ReportContentFragment.newInstance(reportRequest).apply {
                        reportCallback = this@ReportReasonFragment.reportCallback
                        reportOKCallback = this@ReportReasonFragment.reportOKCallback
                    })
                }
            })
    }

    class CountryListAdapter(
        var itemViewClickListener: ItemViewClickListener? = null
    ) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * The display order is the order in which the labels are added, and the reason key is
         * derived from the label, so renaming a label changes the key that is sent.
         */
        var reasonList = arrayListOf<String>().apply {
            add("Sexual")
            add("Self-harm")
            add("Harassment")
            add("Hate Speech")
            add("Violence")
            add("Substance Abuse")
            add("Illegal Activity")
            add("Promotion")
            add("Profanity")
            add("Underage User")
            add("Other")

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_report_user, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.tv_reason.text = reasonList[position]
            holder.itemView.tagEvent("click", reasonList[position])
            holder.itemView.setOnClickListener(itemViewClickListener)
            // The divider is hidden only on the last row: with 11 reasons itemCount is 11, so
            // position 10 hides it and positions 0 to 9 show it.
            holder.itemView.view_line.isGone = position >= itemCount - 1
        }

        override fun getItemCount(): Int = reasonList.size
    }

}
