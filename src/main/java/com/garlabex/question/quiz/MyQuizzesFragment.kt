/*
 * Shows the signed-in user's quizzes as a paged list. The list is built from `sourceFactory`
 * through the paging library, and `adapter` renders it. Pull-to-refresh and quiz-creation events
 * both invalidate the current data source, so the paging LiveData rebuilds the list from a fresh
 * source. Two `switchMap` observers follow whichever data source `sourceFactory.dataSource`
 * currently holds. One drives the refresh spinner and the other sends load state to the adapter.
 * Taps on list rows either open quiz creation or open one quiz, and opening a quiz first clears
 * its badge.
 */
package com.garlabex.question.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status
import com.garlabex.question.quiz.model.QuizSummary
import com.garlabex.question.quiz.remote.MyQuizzesDataSourceFactory
import kotlinx.android.synthetic.main.my_quizzes_fragment.*

/**
 * A fragment representing a list of Items.
 */
class MyQuizzesFragment : BaseQuizFragment() {

    // Owns the current data source; every refresh path invalidates
    // `sourceFactory.dataSource.value` rather than replacing the factory.
    var sourceFactory: MyQuizzesDataSourceFactory = MyQuizzesDataSourceFactory()
    lateinit var adapter : MyQuizzesAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.my_quizzes_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter and its listener are set before `initPaging`, because the paging observers
        // call `adapter` and it is `lateinit`.
        adapter = MyQuizzesAdapter()
        adapter.itemViewClickListener = (object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                if (event == "viewEvent_createQuiz") {
                    Tracker.logEvent("quiz_startCreateQuiz")
                    addFragment(R.id.container, QuizCreationFragment(), animation = BaseFragment.ANIMATION_BOTTOM_TO_TOP)
                } else if (event == "viewEvent_QuizResponse") {
                    val quizSummary = param1 as QuizSummary
                    // The badge is cleared only when there is something to clear. The app-wide
                    // count drops by this quiz's share, so a reminder of 5 with a `badgeCount` of
                    // 2 becomes 3.
                    if (quizSummary.badgeCount > 0) {
                        val featureBadge = chatViewModel.appBadgeLiveData.value
                        featureBadge?.apply {
                            quizReminder = quizReminder - quizSummary.badgeCount
                            chatViewModel.appBadgeLiveData.postValue(featureBadge)
                        }
                        // The local badge is reset after a 400 ms delay, and the whole list is
                        // then redrawn, so the row still shows its badge while the next screen
                        // animates in.
                        handler.postDelayed({
                            quizSummary.badgeCount = 0
                            adapter.notifyDataSetChanged()
                        }, 400)
                    }
                    // A quiz with no responses opens the details screen; any other count opens the
                    // responses screen.
                    if (quizSummary.responseCount == 0) {
                        Tracker.logEvent("quiz_viewEmptyResponse", "quizId", quizSummary.id)
                        addFragment(R.id.container, MyQuizDetailsFragment.newInstance(quizSummary), animation = ANIMATION_BOTTOM_TO_TOP)
                    } else {
                        Tracker.logEvent("quiz_viewResponses", "quizId", quizSummary.id)
                        addFragment(R.id.container, MyQuizResponsesFragment.newInstance(quizSummary), animation = ANIMATION_BOTTOM_TO_TOP)
                    }
                }
            }
        })

        recycle_view.adapter = adapter
        recycle_view.layoutManager = LinearLayoutManager(context)

        initPaging()

        // Invalidation makes the paged LiveData ask the factory for a new source. If no source
        // exists yet, the refresh does nothing.
        swipe_refresh_layout.setOnRefreshListener {
            val dataSource = sourceFactory.dataSource.value
            dataSource?.invalidate()
        }

        //观察quiz 创建事件以刷新 quiz 列表
        val quizCreatedLive = quizViewModel.quizCreatedLive
        quizCreatedLive.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                val dataSource = sourceFactory.dataSource.value
                dataSource?.invalidate()
                // The event is cleared after handling so a re-delivered value does not trigger
                // another reload.
                quizViewModel.quizCreatedLive.clear()
            }
        })
        Tracker.logEvent("quiz_menuImpression")
    }

    private fun initPaging() {
        // Pages hold 10 items, and the first load asks for 20, so two pages' worth. With
        // placeholders off, the list size equals the number of items actually loaded.
        val config = Config(pageSize = 10, enablePlaceholders = false, initialLoadSizeHint = 20)


        sourceFactory.toLiveData(config, fetchExecutor = Repository.NETWORK_IO).observe(viewLifecycleOwner, {
            Xlog.d("sourceFactory live:" + it.size)
            adapter.submitList(it)
        })

        Transformations.switchMap(sourceFactory.dataSource) {
            it.firstNetworkState
        }.observe(viewLifecycleOwner, {
            // The spinner shows only while the first load of the current source runs, so it also
            // reflects refreshes started by invalidation.
            swipe_refresh_layout.isRefreshing = it.status == Status.RUNNING
        })
        Transformations.switchMap(sourceFactory.dataSource) {
            it.networkState
        }.observe(viewLifecycleOwner, {
            // Load state for later pages goes to the adapter and not to the swipe spinner.
            adapter.setLoadingNetworkState(it)
        })
    }


}
