/*
 * Shows lucky draw history in a full-screen dialog with a transparent background, as a paged list
 * whose pages load on the network executor. Two observers share one adapter. The first sends each
 * PagedList to the adapter and reveals the list once rows exist. The second follows the network
 * state of the current data source: it shows a loader while a load runs, then shows either the
 * empty tip or the list, based on how many items the adapter holds. Window size, animation and
 * status bar styling are applied in onStart, before super.onStart runs.
 */
package com.garlabex.supermario.ui.gift.lucky

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status
import com.garlabex.supermario.remote.LuckyDrawHistory
import com.garlabex.supermario.ui.BasePartyDialogFragment
import com.garlabex.supermario.ui.gift.lucky.remote.LuckyDrawHistoryDataSourceFactory

class LuckyDrawHistoryDialogFragment : BasePartyDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Android requires window features to be requested before content is added, so the title
        // is removed here, before the inflated view becomes the dialog's content.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        }

        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_lucky_draw_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
    }

    private fun initRecycleView() {
        val dataSourceFactory = LuckyDrawHistoryDataSourceFactory()
        // Pages hold 10 rows and the first load asks for 20. With placeholders off, the list only
        // contains rows that have been loaded.
        val config = Config(
            pageSize = 10,
            enablePlaceholders = false,
            initialLoadSizeHint = 10 * 2
        )

        // A new PagedList is emitted each time the factory creates a data source.
        val liveData: LiveData<PagedList<LuckyDrawHistory>> =
            dataSourceFactory.toLiveData(config, fetchExecutor = Repository.NETWORK_IO)

        val adapter = DrawHistoryAdapter()
        liveData.observe(viewLifecycleOwner, Observer { pagedList ->
            Xlog.d("NotificationAdapter() live:$pagedList")

            adapter.submitList(pagedList)
            // Only the non-empty case is handled here. Hiding the list for empty data is left to
            // the network-state observer, so the tip does not flash before the first load ends.
            if (!pagedList.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.no_content_tip)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.recycle_view)?.visibility = View.VISIBLE
            }
        })

        // switchMap always follows the latest data source from the factory, so after a new source
        // is created the state comes from it and not from the stale one.
        val networkState = Transformations.switchMap(dataSourceFactory.dataSource) {
            it.networkState
        }
        networkState.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.RUNNING) {
                showLoading()
            } else {
                hideLoading()
                // When a load finishes with zero rows, for example an empty first page, the tip is
                // shown and the list is hidden; otherwise the reverse.
                if (adapter.mDiffer.itemCount == 0) {
                    view?.findViewById<TextView>(R.id.no_content_tip)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(R.id.recycle_view)?.visibility = View.GONE
                } else {
                    view?.findViewById<TextView>(R.id.no_content_tip)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.recycle_view)?.visibility = View.VISIBLE
                }

            }
        }
        )

        // This runs from onViewCreated, so the view already exists. The adapter is attached after
        // both observers are registered.
        view?.findViewById<RecyclerView>(R.id.recycle_view)?.apply {
            this@apply.adapter = adapter
            layoutManager = LinearLayoutManager(this@LuckyDrawHistoryDialogFragment.context)
        }
    }

    override fun onStart() {
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_slide
        // Both dialog and window are assumed present here. The layout fills the whole screen.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        setTranslucentStatus()
        super.onStart()
    }

    /**
     * 设置状态栏透明，内容延伸至状态栏下方，状态栏使用浅色样式
     */
    private fun setTranslucentStatus() {
        dialog?.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        // statusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        dialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window!!.statusBarColor = Color.TRANSPARENT
    }

}
