/*
 * create inflates the footer row against the parent and passes in the retry callback, which init
 * wires to the button once. The adapter then calls bindTo with the current state each time the
 * footer is bound. A null state hides all three views.
 */
package com.garlabex.question.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlabex.chat.databinding.NetworkStateItemBinding
import com.garlabex.common.ui.ViewHolder

/** Footer row of a paged list: a progress bar while loading, the message and a retry button after a failure. */
class NetworkStateItemViewHolder(
    private val binding: NetworkStateItemBinding,
    private val retryCallback: () -> Unit
) : ViewHolder(binding.root) {

    init {
        binding.retryButton.setOnClickListener { retryCallback() }
    }

    fun bindTo(networkState: NetworkState?) {
        binding.progressBar.visibility = if (networkState?.status == Status.RUNNING) View.VISIBLE else View.GONE
        binding.retryButton.visibility = if (networkState?.status == Status.FAILED) View.VISIBLE else View.GONE
        // The message is shown whenever msg is non-null, whatever the status.
        // NetworkState.error("timeout") shows the retry button and "timeout", while plain FAILED
        // shows only the button.
        binding.errorMsg.visibility = if (networkState?.msg != null) View.VISIBLE else View.GONE
        binding.errorMsg.text = networkState?.msg
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): NetworkStateItemViewHolder =
            NetworkStateItemViewHolder(
                NetworkStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                retryCallback
            )
    }
}
