/*
 * One-shot layout listener that completes a Snapchat share once the hidden share card has been
 * laid out. It waits for the merged LiveData to report that both share photos loaded, then builds
 * a CreatePostQuestionRequest from the editor text, style choices, background, avatar and options,
 * and submits it through createViewModel. On a successful response it captures the card as a
 * bitmap and passes it to SnapChatShare as a photo or video share. Whether the request succeeds or
 * fails, it hides the loading indicator and removes the card from the root view.
 */
package com.garlabex.question

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiEditText
import androidx.lifecycle.MediatorLiveData

import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.PollOption
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class ShareQuestionLayoutListener(
    private val shareLayout: View,
    private val liveDataMerger: MediatorLiveData<Boolean>,
    private val fragment: CreateImagePollQuestionFragment,
    private val curQuestion: RecommendedQuestion,
    private val stickerArrow: ImageView,
    private val rootView: ViewGroup,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so this body runs once, even though later layout passes would call it
        // again.
        shareLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
        // Tied to viewLifecycleOwner, so observation stops when the fragment's view is destroyed.
        liveDataMerger.observe(fragment.viewLifecycleOwner) {
            Xlog.d("liveDataMerger():it")
            if (it == true) {
                // A selected bitmoji takes priority over the signed-in user's avatar URL.
                val avatarUrl =  fragment.createViewModel.selectedBitmoji
                    ?: fragment.chatViewModel.me?.avatarUrl
                val uploadedImageBackgroundUrl = fragment.getCurrentQuestion()?.uploadedImageBackgroundUrl
                val options = mutableListOf<PollOption>()
                // Each option is rebuilt with its uploadedImageUrl, not the local imageUrl or
                // localZoomFileUrl.
                curQuestion.pollOptions.forEach { pollOption ->
                    options.add(PollOption(pollOption.id,pollOption.title,
                        pollOption.position,pollOption.uploadedImageUrl))
                }
                // Typeface and colour indices wrap modulo their list sizes, the same way
                // toggleColor wraps the colour index.
                val askRequest = CreatePostQuestionRequest(
                    fragment.view?.findViewById<EmojiEditText>(R.id.et_content)!!.text.toString(),
                    fragment.typefaceList[fragment.typefaceIndex % fragment.typefaceList.size],
                    fragment.colorList[fragment.colorIndex % fragment.colorList.size],
                    null,
                    0,
                    0,
                    uploadedImageBackgroundUrl,
                    avatarUrl,
                    2,
                    options
                )
                askRequest.snapShareStyleId = RemoteConfig.snapShareStyle
                askRequest.backgroundVideoUrl = fragment.getCurrentQuestion()?.uploadedVideoBackgroundUrl
                askRequest.recommendedQuestionId = fragment.getCurrentQuestion()?.id
                // This observer is scoped to the fragment itself, not its view lifecycle.
                fragment.createViewModel.createQuestion(askRequest).observe(fragment) { response ->
                    if (response.isSuccess && response.data != null) {
                        val args = Bundle()
                        args.putString("questionId",fragment.getCurrentQuestion()?.id)
                        args.putString("questionType","compare")
                        Tracker.logEvent("qa_shareQuestionToSnapchat",args)
                        // The arrow follows the same black-or-white rule as the text colour.
                        val colorIndex = fragment.colorIndex % fragment.colorList.size
                        if (fragment.blackColorIndexList.contains(colorIndex)) {
                            stickerArrow.setImageResource(R.drawable.ic_arrow_up)
                        } else {
                            stickerArrow.setImageResource(R.drawable.ic_arrow_up_white)
                        }
                        val view = shareLayout.findViewById<ConstraintLayout>(R.id.share_layout)
                        val resizedViewBitmap = ImageUtils.getResizedViewBitmap(view, 1000)
                        val questionWebUrl = response.data?.webUrl
                        val backgroundPath =
                            "share_my_question${System.currentTimeMillis()}.png"
                        // A null bitmap or missing context skips the share silently; loading is
                        // still hidden and the card is still removed below.
                        if (resizedViewBitmap != null) {
                            fragment.context?.let { context ->
                                if (fragment.getCurrentQuestion()?.isVideoBackground()==true){
                                    SnapChatShare.shareVideoAndSticker(
                                        resizedViewBitmap,
                                        backgroundPath,
                                        fragment.getBackgroundRes(),
                                        questionWebUrl,
                                        context,
                                        view.width.toFloat(),
                                        view.height.toFloat()
                                    )
                                }else{
                                    SnapChatShare.sharePhotoAndSticker(
                                        resizedViewBitmap,
                                        backgroundPath,
                                        fragment.getBackgroundRes(),
                                        questionWebUrl,
                                        context,
                                        view.width.toFloat(),
                                        view.height.toFloat()
                                    )
                                }
                                fragment.checkCompleteUserJourney()
                            }
                        }
                    }else{
                        fragment.showToast(response.message)
                    }
                    // Runs on both success and failure, so the loading indicator and the hidden
                    // card never outlive the response.
                    fragment.hideLoading()
                    rootView.removeView(shareLayout)
                }
            }
        }
    }
}
