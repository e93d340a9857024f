/*
 * Binds a vertical list of swipe cards, each holding its own nested list of that user's posts,
 * plus an optional status row at the end. onBindViewHolder builds a SwipePostUserAdapter for each
 * card. When the user has visible posts, it feeds that adapter a paged list loaded on
 * Repository.NETWORK_IO and watches its load-more state. Both observers are tied to the fragment's
 * view lifecycle, and a cleanup lambda is kept per holder in bindObservers, so rebinding a
 * recycled holder first detaches the previous card's observers. setNetworkState adds, removes or
 * refreshes the status row that getItemViewType and getItemCount account for.
 */
package com.garlabex.amour.swipe

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.remote.UserPostDataSourceFactory
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.question.paging.NetworkState

class SwipeCardAdapter(
        var baseFragment: BaseFragment,
        var postViewModel: PostFeedViewModel,
        var chatViewModel: ChatViewModel,
        var myPhotoCount: Int
) :
        RecyclerView.Adapter<ViewHolder>() {

    var viewEventCallback: ItemViewClickListener? = null
    var profileList: ArrayList<SwipeProfile> = ArrayList()
    /**
     * Maps each holder to a lambda that removes the observers registered at its last bind. Entries
     * are replaced on rebind, and a holder rebound to a card without visible posts is left with no
     * entry.
     */
    private val bindObservers = HashMap<ViewHolder, () -> Unit>()


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == R.layout.item_swipe_card) {
            val user = profileList[position].profile
            holder.itemView.run {
                val context = context
                // Detaches the previous card's observers before binding. Without this, the old
                // LiveData would keep loading and submitting posts into a discarded adapter for as
                // long as the view lifecycle lasts.
                bindObservers.remove(holder)?.invoke()

                var rvPost = findViewById<RecyclerView>(R.id.rv_post_feed)
                val adapter = SwipePostUserAdapter(baseFragment, postViewModel, chatViewModel)
                adapter.swipeProfile = profileList[position]
                adapter.profile = user
                // A card counts as empty when the user has no posts or hides them. Empty cards
                // show the EMPTY footer and start no paging.
                var isEmpty = (user.posts?.size ?: 0) == 0 || !user.showPost

                Xlog.d("isEmpty():showPost = [${user.showPost}], user.posts?.size = [${user.posts?.size}]")
                Xlog.d("isEmpty():(user.posts?.size ?: 0) == 0) = [${(user.posts?.size ?: 0) == 0}]")
                Xlog.d("isEmpty():$isEmpty")
                Xlog.d("user.membership?.plan():${user.membership?.plan}")

                if (isEmpty) {
                    adapter.setLoadingNetworkState(NetworkState.EMPTY)
                }
                // With 1 to 3 visible posts the NO_MORE footer is set at bind. For example, 2
                // posts get it here, while 5 posts get it only once the load-more state reaches
                // ALL_LOADED.
                if (!isEmpty && (user.posts?.size ?: 0) in 1..3) {
                    adapter.setLoadingNetworkState(NetworkState.NO_MORE)
                }
                rvPost.layoutManager = LinearLayoutManager(context)
                rvPost.adapter = adapter

                findViewById<ImageView>(R.id.iv_right_overlay).setImageResource(R.drawable.ic_like)
                if (!isEmpty) {
                    val dataSourceFactory = UserPostDataSourceFactory(user, postViewModel)
                    // Pages of 2 with an initial hint of 4 and no placeholders, so the nested list
                    // grows only by posts that have actually arrived.
                    val pagedListConfig = PagedList.Config.Builder()
                            .setPageSize(2)
                            .setEnablePlaceholders(false)
                            .setInitialLoadSizeHint(4)
                            .build()
                    val owner = baseFragment.viewLifecycleOwner
                    val pagedLive = dataSourceFactory.toLiveData(
                            config = pagedListConfig,
                            fetchExecutor = Repository.NETWORK_IO
                    )
                    pagedLive.observe(owner, Observer {
                        Xlog.d("SwipeCardAdapter onBindViewHolder():${it.size}")

                        adapter.submitList(it)
                    })
                    // switchMap follows whichever data source the factory currently exposes, so a
                    // source created after invalidation still reports its load-more state here.
                    val loadMoreLive = Transformations.switchMap(dataSourceFactory.dataSource) { it.loadMoreState }
                    loadMoreLive.observe(owner, Observer {
                                Xlog.d("onBindViewHolder() loadMoreState: $it")
                                // LOADED only logs a scroll event, ALL_LOADED switches the footer
                                // to NO_MORE, and other states are only logged.
                                if (it == NetworkState.LOADED) {
                                    Tracker.logEvent("swipe_posts_scroll")
                                } else if (it == NetworkState.ALL_LOADED) {
                                    adapter.setLoadingNetworkState(NetworkState.NO_MORE)
                                }
                            })
                    bindObservers[holder] = {
                        pagedLive.removeObservers(owner)
                        loadMoreLive.removeObservers(owner)
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is itself a layout resource id returned by getItemViewType, so it is inflated
        // directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    private fun hasExtraRow(): Boolean {
        // A null or LOADED state means no status row; any other state appends one.
        return networkState != null && networkState != NetworkState.LOADED
    }


    override fun getItemViewType(position: Int): Int {
        // For example, with 5 profiles and a FAILED state, itemCount is 6 and only position 5 uses
        // network_state_item.
        return if (hasExtraRow() && position == this.itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.item_swipe_card
        }
    }


    override fun getItemCount(): Int {
        return profileList.size + if (hasExtraRow()) 1 else 0
    }

    private var networkState: NetworkState? = null

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val previousExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val newExtraRow = hasExtraRow()
        // Compares row presence before and after the change. LOADED to LOADING inserts at
        // profileList.size, LOADING to LOADED removes it there, and LOADING to FAILED keeps the
        // row and only rebinds it.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(profileList.size)
            } else {
                notifyItemInserted(profileList.size)
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }


}
