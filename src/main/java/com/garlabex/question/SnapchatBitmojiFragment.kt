package com.garlabex.question

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragment
import com.garlabex.chat.R
import com.garlabex.chat.databinding.FragmentSnapchatBitmojiBinding
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog

/**
 * Full-screen Bitmoji picker laid over the screen that opened it. A picked sticker goes to the
 * fragment of the same manager that listens for it (the create-question screen), then the picker
 * closes; a tap outside the picker closes it too.
 */
class SnapchatBitmojiFragment : BaseFragment(), OnBitmojiSelectedListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSnapchatBitmojiBinding.inflate(inflater, container, false)
        binding.background.setOnClickListener { close() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val picker = BitmojiFragment.builder().withShowSearchBar(true).withShowSearchPills(true).build()
            childFragmentManager.beginTransaction().replace(R.id.background, picker).commit()
        }
    }

    override fun onBitmojiSelected(imageUrl: String?, previewDrawable: Drawable?) {
        Xlog.d("onBitmojiSelected():imageUrl = [$imageUrl]")
        val target = parentFragmentManager.fragments.lastOrNull { it !== this && it is OnBitmojiSelectedListener }
        (target as? OnBitmojiSelectedListener)?.onBitmojiSelected(imageUrl, previewDrawable)
        close()
    }

    private fun close() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
