/*
 * Drives the home question feed. It connects a PostQuestionListAdapter to the question and journey
 * view models, which are scoped to the host activity, and to the inherited chatViewModel, then
 * routes the adapter's callbacks to navigation, tracking or view-model calls. Setup in
 * onActivityCreated runs in a fixed order: fetch the view models, configure the source, build the
 * adapter, attach the observers, hook swipe-to-refresh, then start a refresh. Observers push paged
 * questions, network state, profile, badges and the featured question into the adapter, mostly
 * redrawing row 0. Counters in UserSP limit how often a rating prompt appears.
 */
package com.garlabex.question

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.model.Model
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.remote.bean.InAppBadge
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.journey.GemFragment
import com.garlabex.chat.ui.journey.UserJourneyViewModel
import com.garlabex.chat.ui.me.MyPremiumFragment
import com.garlabex.chat.ui.me.MyProfileFragment
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostAnswerStatus
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.OnListItemClickListener
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.quiz.MyQuizzesFragment

/**
 * Open so that subclasses can override showTitleBar and reuse the rest of the feed.
 */
open class PostQuestionListFragment : BaseChatFragment() {

    companion object {

        fun newInstance() = PostQuestionListFragment()
    }

    /**
     * Obtained from the activity, so values such as curQuestion and curAnswer set here stay on an
     * instance that outlives this fragment.
     */
    private lateinit var questionViewModel: PostQuestionViewModel
    private lateinit var userJourneyViewModel: UserJourneyViewModel
    /**
     * Assigned only in initAdapter; any access before onActivityCreated throws for an
     * uninitialized lateinit.
     */
    protected lateinit var adapter: PostQuestionListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.question_list_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // activity!! throws if the fragment is detached when this runs.
        questionViewModel = ViewModelProviders.of(activity!!).get(PostQuestionViewModel::class.java)
        userJourneyViewModel =
            ViewModelProviders.of(activity!!).get(UserJourneyViewModel::class.java)
        requireView()
            .findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)

        // Configures the question source with 10 before initAdapter observes
        // questionViewModel.posts; refresh() is called only after all observers are attached.
        questionViewModel.postsOfQuestion(10)
        initAdapter()
        initSwipeToRefresh()
        questionViewModel.refresh()

    }

    /**
     * Passed to the adapter constructor once, so overriding it affects only adapters built
     * afterward.
     */
    open fun showTitleBar(): Boolean {
        return true
    }

    private fun initAdapter() {
        adapter =
            PostQuestionListAdapter(showTitleBar()) { questionViewModel.retry() }
        adapter.chatViewModel = chatViewModel
        adapter.createQuestionListener = (View.OnClickListener {
            // The keyed tag marks the special-question entry. Its reminder badge is cleared only
            // when it is positive, which avoids a sync call when there is nothing to clear. The
            // plain view tag is what gets passed on.
            if (it.getTag(R.id.tag_param1) == "SpecialQuestion") {
                var appBadge = chatViewModel.appBadgeLiveData.value
                val questionReminder = appBadge?.specialQuestionReminder ?: 0
                if (questionReminder > 0) {
                    chatViewModel.syncAppBadge(SyncBadgeRequest(specialQuestionReminder = 0))
                }
            }
            gotoCreatePostQuestion(it.tag)
        })

        adapter.gemClickListener = (View.OnClickListener {
            Tracker.logEvent("gem_ico_clicked", null, true)
            addFragment(R.id.container, GemFragment.newInstance(), true, false)
        })

        adapter.snapClickListener = (View.OnClickListener {
            Tracker.logEvent("follow_lmk_clicked")
            val packageManager = activity!!.packageManager
            // Without the target app installed, only a toast is shown and no dialog opens.
            if (!AppUtil.isPackageInstalled("com.dorberel.android", packageManager)) {
                showToast(getString(R.string.Snapchat_is_not_installed))
                return@OnClickListener
            }
            AlertDialog.Builder(context)
                .setTitle("Add us on Snapchat \uD83D\uDE4F")
                .setMessage("We will let you know when we release new features. A lot of exciting things are coming soon.")
                .setNegativeButton("Later") { dialog, which -> dialog.dismiss() }
                .setPositiveButton("Add now") { dialog, which ->
                    dialog.dismiss()
                    // The custom-scheme URI is opened with ACTION_VIEW, so the installed app
                    // handles the add screen.
                    val uri = Uri.parse("snapchat://add/exampleapp")
                    val launchIntent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(launchIntent)
                }
                .create().show()
        })

        // The label lets the onboarding branch return early. Users whose mini-onboarding info is
        // not uploaded are sent to onboarding instead of their profile.
        adapter.headerClickCallback = setHeaderClickCallback@{
            Tracker.logEvent("edit_profile_btn_clicked")
            if (!chatViewModel.isMiniOnboardingUserInfoUploaded) {
                Tracker.logEvent("onboarding_avatarClicked_onQATab")
                addFragment(
                    R.id.container,
                    MiniOnboardingFragment.newInstance()
                )
                return@setHeaderClickCallback
            }
            addFragment(
                R.id.container,
                MyProfileFragment()
            )
        }
        adapter.onAnswerClickListener = (object : OnListItemClickListener {
            override fun onListItemClick(any: Any?) {
                // A new answer is marked read locally and the badge count is reduced by one, for
                // example 3 becomes 2. The observer of appBadgeLiveData compares only the quiz and
                // special reminders, so this change alone does not redraw row 0.
                if (any is PostAnswer) {
                    val postAnswer = any
                    if (postAnswer.status == PostAnswerStatus.STATUS_NEW) {
                        postAnswer.status = PostAnswerStatus.STATUS_READ
                        var appBadge = chatViewModel.appBadgeLiveData.value
                        if (appBadge != null) {
                            appBadge.questionAnswerCount = appBadge.questionAnswerCount - 1
                        }
                        (chatViewModel.appBadgeLiveData as MutableLiveData<InAppBadge>).postValue(appBadge)
                    }

                    // Counted before the reply screen opens, so every answer tap moves the
                    // rating-prompt counter forward.
                    checkReplyQuestionTimes()

                    replyAnswer(postAnswer)
                    Tracker.logEvent("click_answer", "location", "home")
                } else if (any is PostQuestion) {
                    val postQuestion = any
                    // Questions with a null id are ignored and never open the answers screen.
                    if (postQuestion.id != null) {
                        questionViewModel.curQuestion = postQuestion
                        addFragment(R.id.container, PostAnswersFragment.newInstance(), true, false)
                    }
                }
            }
        })

        adapter.onAnswerLongClickListener = (object : PostQuestionAnswersAdapter.OnListItemLongClickListener {
            override fun onListItemLongClick(answer: PostAnswer, adapter: PostQuestionAnswersAdapter) {
                // The index w follows the order of the array resource (0 delete, 1 report, 2
                // block), so reordering that array means updating this mapping.
                ItemSelectorDialog(R.array.array_question_answers_action){ di: DialogInterface, w: Int ->
                    when(w) {
                        0 -> deleteAnswer(answer, adapter)
                        1 -> reportAnswer(answer, adapter)
                        2 -> blockAnswer(answer, adapter)
                    }
                    di.dismiss()
                }.show(fragmentManager!!, null)
            }
        })

        adapter.viewEventCallback = (object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                if (event == "goPremium") {
                    Tracker.logEvent("premium_icon_clicked")
                    addFragment(
                        R.id.container,
                        MyPremiumFragment()
                    )
                } else if (event == "viewEvent_quiz") {
                    Tracker.logEvent("quiz_openQuizMenu")
                    addFragment(
                        R.id.container,
                        MyQuizzesFragment()
                    )
                }
            }

        })

        // Attached before the observers below, so their first emissions already have an adapter to
        // update.
        requireView()
            .findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Only the first featured question matters. It is posted to impressionQuestion and an
        // impression is logged only when its id differs from the current one, so repeat emissions
        // of the same list log nothing.
        chatViewModel.getFeatureQuestionLive().observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                val cuRecommendQuestion = chatViewModel.impressionQuestion.value
                if (cuRecommendQuestion?.id != it[0].id) {
                    (chatViewModel.impressionQuestion as MutableLiveData<RecommendedQuestion>).postValue(it[0])
                    val bundle = Bundle()
                    bundle.putString("questionId", it[0].id)
                    bundle.putString("location", "home_screen")
                    questionViewModel.onQuestionImpression(bundle)
                }
            }
        })
        // Tracks exposure once per id across launches through the stored impressionQuestionId. For
        // example, if the stored id is "a" and the incoming id is "b", "b" is tracked and saved;
        // if "b" arrives again after a restart, nothing is tracked.
        chatViewModel.impressionQuestion.observe(viewLifecycleOwner, Observer {
            val curQuestion = adapter.featureQuestion
            if (curQuestion?.id != it.id) {
                adapter.featureQuestion = it
                adapter.notifyItemChanged(0)
                val lastImpressionQuestionId =
                    UserSP.getString(context, "impressionQuestionId")
                Xlog.d("trackImpressionQuestion() lastImpressionId: $lastImpressionQuestionId")
                if (lastImpressionQuestionId != it.id) {
                    Xlog.d("trackImpressionQuestion():${it.id}")
                    chatViewModel.trackExposeQuestion(it.id)
                    UserSP.saveString(context, "impressionQuestionId", it.id)
                }
            }
        })

        questionViewModel.getSpecialQuestions().observe(viewLifecycleOwner, Observer {
            // Only a change in list size replaces the adapter's list and redraws row 0. The banner
            // impression is logged only when the new list is non-empty.
            if (adapter.specialQuestionList.size != it.size) {
                if (it.size > 0) Tracker.logEvent("daily_banner_impression")
                adapter.specialQuestionList = it
                adapter.notifyItemChanged(0)
            }
        })

        // Answers are shown inside the question rows, so any change triggers a full redraw rather
        // than a targeted one.
        questionViewModel.getAllPostAnswers().observe(viewLifecycleOwner, Observer {
            Xlog.d("PostQuestionListFragment", "getAllPostAnswers   Observer():${it.size}")
            adapter.notifyDataSetChanged()
        })

        questionViewModel.posts.observe(viewLifecycleOwner, Observer {
            Xlog.d("PostQuestionListFragment", "PostQuestion PagedList():${it.size}")
            // Touch the lazy relations of each question before handing the list to the adapter
            try {
                for (question in it) {
                    question.answers.size
                    question.options.size
                }
            } catch (e: Exception) {
                // Failures are only printed, so the list is still submitted below even if touching
                // a relation throws.
                e.printStackTrace()
            }
            adapter.submitList(it)
        })
        questionViewModel.networkState.observe(viewLifecycleOwner, Observer {
            adapter.setNetworkState(it)
        })

        // Starts the initial recommended-list pull; its result is not observed here, unlike in
        // pullRefreshPostQuestion.
        questionViewModel.pullRecommendPostQuestionList()

        // meLive may be null, in which case nothing is observed. Only the first profile in the
        // list is shown.
        chatViewModel.meLive?.observe(viewLifecycleOwner, Observer<List<UserProfile>> {
            if (it.isNotEmpty()) {
                val userProfile = it[0]
                adapter.myProfile = userProfile
                adapter.notifyItemChanged(0)
            }
        })

        chatViewModel.appBadgeLiveData.observe(viewLifecycleOwner, Observer {
            Xlog.d("AppBadgeLiveData", "it():$it")
            if (it != null) {
                // Row 0 is redrawn only when the quiz or special-question reminder changes; other
                // badge fields are ignored.
                if (adapter.quizBadge != it.quizReminder ||
                    adapter.specialQuestionBadge != it.specialQuestionReminder
                ) {
                    adapter.quizBadge = it.quizReminder
                    adapter.specialQuestionBadge = it.specialQuestionReminder
                    adapter.notifyItemChanged(0)
                }
            }
        })
    }

    /**
     * The stored counter stops at 32. For example, a stored 7 becomes 8, which is saved and
     * prompts; a stored 32 gives 33, which returns without saving, so the value stays at 32 and no
     * further prompts appear. Prompts fire at 4, 8, 16, 24 and 32.
     */
    private fun checkReplyQuestionTimes() {
        val times = UserSP.getInt(context, "reply_question_times") + 1
        Xlog.d("PostQuestionListFragment", "checkReplyQuestionTimes():${times}")
        if (times > 32) return
        UserSP.saveInt(context, "reply_question_times", times)

        if (listOf(4, 8, 16, 24, 32).contains(times)) {
            checkRatioDialog("Love LMK? ❤️", "If so, rate and review it on the Play Store! \uD83D\uDE04")
        }
    }

    private fun initSwipeToRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            checkPullToRefreshTimes()

            pullRefreshPostQuestion()
        }
    }

    /**
     * Works the same way as checkReplyQuestionTimes, with its own key and a cap of 40. A stored 39
     * becomes 40, which is saved and prompts once; after that the counter never moves.
     */
    private fun checkPullToRefreshTimes() {
        val times = UserSP.getInt(context, "pull_to_refresh_home_times") + 1
        Xlog.d("PostQuestionListFragment", "checkPullToRefreshTimes():${times}")
        if (times > 40) return
        UserSP.saveInt(context, "pull_to_refresh_home_times", times)

        if (listOf(4, 8, 16, 24, 32, 40).contains(times)) {
            checkRatioDialog("Love LMK? ❤️", "If so, rate and review it on the Play Store! \uD83D\uDE04")
        }
    }

    /**
     * getTarget()!! throws if the answer has no linked question. curAnswer and curQuestion are set
     * before branching, so every path sees them. Type 3 shares externally, choosing the sticker
     * path for subType 113; all other types open the reply screen.
     */
    private fun replyAnswer(postAnswer: PostAnswer) {
        val question = postAnswer.postQuestion.getTarget()!!
        questionViewModel.curAnswer = postAnswer
        questionViewModel.curQuestion = question
        when (question.questionType) {
            3 -> {
                if (question.subType == 113) { // from DrawSticker
                    chatViewModel.shareDrawStickerToSnapChat(this, postAnswer, question)
                } else {
                    chatViewModel.shareLensToSnapChat(context!!, postAnswer, question)
                }
            }
            else -> {
                addFragment(
                    R.id.container,
                    ReplyPostQuestionFragment.newInstance(), false,
                    BaseFragment.ANIMATION_ALPHA
                )
            }
        }
    }

    /**
     * Observes with the fragment itself as the lifecycle owner. On emission it removes the answer
     * from the nested adapter and hides the loading indicator.
     */
    private fun deleteAnswer(answer: PostAnswer, adapter: PostQuestionAnswersAdapter) {
        showLoading()
        questionViewModel.deleteAnswer(answer).observe(this, Observer { deletedOke ->
            adapter.postAnswerList.remove(answer)
            adapter.notifyDataSetChanged()
            hideLoading()
        })

    }

    /**
     * The success callback removes the answer from the nested list and from local storage.
     */
    private fun blockAnswer(answer: PostAnswer, adapter: PostQuestionAnswersAdapter) {
        questionViewModel.blockAnswer(answer, this, {
            adapter.postAnswerList.remove(answer)
            adapter.notifyDataSetChanged()
            Model.deletePostAnswer(answer)
        })
    }

    /**
     * answer.id!! throws for an answer without an id. The request carries the current user id, the
     * answer's web session id, the answer id and the "question" type. Success removes the answer
     * as blocking does; failure does nothing.
     */
    private fun reportAnswer(answer: PostAnswer, adapter: PostQuestionAnswersAdapter) {
        ReportUserUtil.report(this, ReportRequest(
            Repository.userSession.userId,
            answer.webSessionId,
            answer.id!!,
            "question"
            ),

            {
                adapter.postAnswerList.remove(answer)
                adapter.notifyDataSetChanged()
                Model.deletePostAnswer(answer)
            }, {})
    }

    /**
     * The spinner is switched on by hand. It is turned off only when the recommended-list LiveData
     * emits, after which badge counts are refreshed.
     */
    private fun pullRefreshPostQuestion() {
        questionViewModel.refresh()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
        questionViewModel.pullRecommendPostQuestionList().observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                false
            chatViewModel.refreshAppBadgeCounts(activity)
        })
    }

    /**
     * Returns early when the create screen is already on top, which avoids stacking a duplicate.
     */
    private fun gotoCreatePostQuestion(arg: Any?) {
        // already in the stack top
        if (getTopBackStackEntryName() == "CreateQuestionTabFragment") {
            return
        }
        val isRecommendQuestion = arg is RecommendedQuestion
        // The plus_btn_clicked flag is set once, and only from a non-special recommended question.
        if (isRecommendQuestion &&
            !(arg as RecommendedQuestion).isSpecial &&
            !UserSP.getBoolean(context, "plus_btn_clicked")
        ) {
            UserSP.saveBoolean(context, "plus_btn_clicked", true)
        }

        // A special question wins over any type. Otherwise types 1, 2 and 3 pick the poll,
        // image-poll and game modes, and any other type picks the question mode. For example, a
        // non-special type 2 opens "promoImagePoll". Any other tag, such as a String or null,
        // opens the default screen.
        val fragment: CreateQuestionTabFragment =
            if (isRecommendQuestion) {
                if ((arg as RecommendedQuestion).isSpecial) {
                    CreateQuestionTabFragment.newInstance(
                        "promoSpecial", arg.id
                    )
                } else if ((arg as RecommendedQuestion).questionType == 1) {
                    CreateQuestionTabFragment.newInstance(
                        "promoPoll", arg.id
                    )
                } else if ((arg as RecommendedQuestion).questionType == 2) {
                    CreateQuestionTabFragment.newInstance(
                        "promoImagePoll", arg.id
                    )
                } else if ((arg as RecommendedQuestion).questionType == 3) {
                    CreateQuestionTabFragment.newInstance(
                        "promoGame", arg.id
                    )
                } else {
                    CreateQuestionTabFragment.newInstance(
                        "promoQuestion", arg.id
                    )
                }
            } else {
                CreateQuestionTabFragment.newInstance()
            }
        // An empty questionId is logged when the tag is not a RecommendedQuestion.
        val questionId = if (isRecommendQuestion) (arg as RecommendedQuestion).id else ""
        Tracker.logEvent("plus_btn_clicked", "questionId", questionId, true)
        addFragment(R.id.container, fragment, true, true)
    }

}
