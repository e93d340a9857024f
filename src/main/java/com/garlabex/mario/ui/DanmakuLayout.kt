/*
 * Builds a three-row scrolling text banner from a fixed set of localized phrases. Whichever
 * constructor runs, it first loads the phrases into textList and then calls initView. initView
 * shuffles the phrases, deals them round-robin into three horizontal RecyclerViews stacked
 * vertically, and starts each row scrolling. Each row's adapter receives its own slice of phrases
 * plus the row index. The layout also keeps all touch input away from the rows.
 */
package com.garlabex.mario.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import java.util.UUID

/**
 * The four constructors mirror the standard View constructor signatures, so the layout can be
 * created from code or inflated from XML with or without a style.
 */
class DanmakuLayout : LinearLayout {
    /**
     * Assigned in every constructor body before initView reads it; declared lateinit because no
     * initializer sets it, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var textList: ArrayList<String>

    /**
     * Used when the layout is built from code; the phrase list must be filled before initView,
     * since initView builds the rows from it.
     */
    constructor(context: Context) : super(context) {
        textList = arrayListOf(
            context.getString(R.string.Searching_for_your_new_BFF),
            context.getString(R.string.Will_you_find_your_Soulmate),
            context.getString(R.string.Looking_for_a_friend_to_laugh_with),
            context.getString(R.string.Searching_for_a_great_listener),
            context.getString(R.string.Finding_someone_perfect_for_you),
            context.getString(R.string.Anything_is_possible_when_you_have_great_friends),
            context.getString(R.string.A_sweet_friendship_refreshes_the_soul),
            context.getString(R.string.Try_to_be_a_rainbow_in_someone_s_cloud),
            context.getString(R.string.True_friends_are_always_together_in_spirit),
            context.getString(R.string.The_only_way_to_have_a_friend_is_to_be_one),
            context.getString(R.string.Rare_as_is_true_love_true_friendship_is_rarer),
            context.getString(R.string.There_are_friends_there_is_family_and_then_there_are_friends_that_become_family),
            context.getString(R.string.We_can_t_help_everyone_but_everyone_can_help_someone),
            context.getString(R.string.Kindness_is_like_the_snow_it_beautifies_everything_it_covers),
            context.getString(R.string.Kind_words_do_not_cost_much_Yet_they_accomplish_much),
            context.getString(R.string.Politeness_is_the_flower_of_humanity),
            context.getString(R.string.Kindness_gives_birth_to_kindness),
            context.getString(R.string.Live_simply_Love_generously_Care_deeply_Speak_kindly),
            context.getString(R.string.Be_nice_to_strangers),
        )
        initView()
    }

    /**
     * Used when the layout is inflated from XML; same fill-then-build order as the other
     * constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textList = arrayListOf(
                context.getString(R.string.Searching_for_your_new_BFF),
                context.getString(R.string.Will_you_find_your_Soulmate),
                context.getString(R.string.Looking_for_a_friend_to_laugh_with),
                context.getString(R.string.Searching_for_a_great_listener),
                context.getString(R.string.Finding_someone_perfect_for_you),
                context.getString(R.string.Anything_is_possible_when_you_have_great_friends),
                context.getString(R.string.A_sweet_friendship_refreshes_the_soul),
                context.getString(R.string.Try_to_be_a_rainbow_in_someone_s_cloud),
                context.getString(R.string.True_friends_are_always_together_in_spirit),
                context.getString(R.string.The_only_way_to_have_a_friend_is_to_be_one),
                context.getString(R.string.Rare_as_is_true_love_true_friendship_is_rarer),
                context.getString(R.string.There_are_friends_there_is_family_and_then_there_are_friends_that_become_family),
                context.getString(R.string.We_can_t_help_everyone_but_everyone_can_help_someone),
                context.getString(R.string.Kindness_is_like_the_snow_it_beautifies_everything_it_covers),
                context.getString(R.string.Kind_words_do_not_cost_much_Yet_they_accomplish_much),
                context.getString(R.string.Politeness_is_the_flower_of_humanity),
                context.getString(R.string.Kindness_gives_birth_to_kindness),
                context.getString(R.string.Live_simply_Love_generously_Care_deeply_Speak_kindly),
                context.getString(R.string.Be_nice_to_strangers),
        )
        initView()
    }

    /**
     * Same phrase list and build order, with a default style attribute passed to LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        textList = arrayListOf(
                context.getString(R.string.Searching_for_your_new_BFF),
                context.getString(R.string.Will_you_find_your_Soulmate),
                context.getString(R.string.Looking_for_a_friend_to_laugh_with),
                context.getString(R.string.Searching_for_a_great_listener),
                context.getString(R.string.Finding_someone_perfect_for_you),
                context.getString(R.string.Anything_is_possible_when_you_have_great_friends),
                context.getString(R.string.A_sweet_friendship_refreshes_the_soul),
                context.getString(R.string.Try_to_be_a_rainbow_in_someone_s_cloud),
                context.getString(R.string.True_friends_are_always_together_in_spirit),
                context.getString(R.string.The_only_way_to_have_a_friend_is_to_be_one),
                context.getString(R.string.Rare_as_is_true_love_true_friendship_is_rarer),
                context.getString(R.string.There_are_friends_there_is_family_and_then_there_are_friends_that_become_family),
                context.getString(R.string.We_can_t_help_everyone_but_everyone_can_help_someone),
                context.getString(R.string.Kindness_is_like_the_snow_it_beautifies_everything_it_covers),
                context.getString(R.string.Kind_words_do_not_cost_much_Yet_they_accomplish_much),
                context.getString(R.string.Politeness_is_the_flower_of_humanity),
                context.getString(R.string.Kindness_gives_birth_to_kindness),
                context.getString(R.string.Live_simply_Love_generously_Care_deeply_Speak_kindly),
                context.getString(R.string.Be_nice_to_strangers),
        )
        initView()
    }

    /**
     * Same phrase list and build order, also passing a default style resource to LinearLayout.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        textList = arrayListOf(
                context.getString(R.string.Searching_for_your_new_BFF),
                context.getString(R.string.Will_you_find_your_Soulmate),
                context.getString(R.string.Looking_for_a_friend_to_laugh_with),
                context.getString(R.string.Searching_for_a_great_listener),
                context.getString(R.string.Finding_someone_perfect_for_you),
                context.getString(R.string.Anything_is_possible_when_you_have_great_friends),
                context.getString(R.string.A_sweet_friendship_refreshes_the_soul),
                context.getString(R.string.Try_to_be_a_rainbow_in_someone_s_cloud),
                context.getString(R.string.True_friends_are_always_together_in_spirit),
                context.getString(R.string.The_only_way_to_have_a_friend_is_to_be_one),
                context.getString(R.string.Rare_as_is_true_love_true_friendship_is_rarer),
                context.getString(R.string.There_are_friends_there_is_family_and_then_there_are_friends_that_become_family),
                context.getString(R.string.We_can_t_help_everyone_but_everyone_can_help_someone),
                context.getString(R.string.Kindness_is_like_the_snow_it_beautifies_everything_it_covers),
                context.getString(R.string.Kind_words_do_not_cost_much_Yet_they_accomplish_much),
                context.getString(R.string.Politeness_is_the_flower_of_humanity),
                context.getString(R.string.Kindness_gives_birth_to_kindness),
                context.getString(R.string.Live_simply_Love_generously_Care_deeply_Speak_kindly),
                context.getString(R.string.Be_nice_to_strangers),
        )
        initView()
    }

    private fun initView() {
        // Stacks the three rows one above the other.
        orientation = VERTICAL

        // Random keys make the hash map hand the texts back in a shuffled order
        val textMap = HashMap<String, String>()
        // Each phrase gets a fresh unique key, so phrases whose text happens to match stay as
        // separate entries instead of overwriting each other.
        textList.forEach {
            textMap[UUID.randomUUID().toString()] = it
        }
        // The values come back in the map's iteration order, and the list keeps the same 19
        // entries as textList.
        val noRepeatTextList = textMap.values.toList()
        // The size of this list sets both how many rows are shown and the modulus used to deal
        // phrases to them.
        val recyclers = arrayListOf(
            RecyclerView(context),
            RecyclerView(context),
            RecyclerView(context)
        )
        for (index in recyclers.indices) {
            val recycler = recyclers[index]
            // Rows are added in index order, so row 0 sits at the top.
            addView(recycler)
            val eachList = ArrayList<String>()
            // Phrases are dealt by position: with 19 phrases, row 0 gets positions 0, 3, …, 18 (7
            // phrases), row 1 gets 1, 4, …, 16 (6), and row 2 gets 2, 5, …, 17 (6).
            noRepeatTextList.forEachIndexed { i, s ->
                if (i % recyclers.size == index) {
                    eachList.add(s)
                }
            }
            // The row index is passed through so the adapter can tell the rows apart.
            initRecycle(recycler, eachList, index)
        }
    }

    private fun initRecycle(recyclerView: RecyclerView, textList: List<String>, index: Int) {
        // Each row scrolls sideways in normal left-to-right order, with the custom layout manager
        // controlling the scroll.
        recyclerView.layoutManager = SpeedyLinearLayoutManager(context, HORIZONTAL, false)
        // This slice is the only data the row shows; the index from initView goes along with it.
        recyclerView.adapter = DanmakuItemAdapter(textList, index)
        // Starts an animated scroll toward position 1000 as soon as the row is set up. How far it
        // actually runs depends on the item count the adapter reports.
        recyclerView.smoothScrollToPosition(1000)
    }

    /**
     * Returning true for every event, starting with ACTION_DOWN, sends all touches to this layout
     * instead of its rows. Users therefore cannot drag or tap the scrolling text, and the rows
     * move only by the programmatic scroll.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
