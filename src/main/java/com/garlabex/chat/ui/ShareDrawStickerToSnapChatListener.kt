/*
 * Waits for the first layout of a share view, then loads the answer's drawing into it with Fresco.
 * Once the final image is set, it exports the view's draw_layout as a Snapchat sticker linked to
 * the question's web URL. The Ref holders let this listener read the caller's share view and root
 * view. The fragment's loading indicator stays up from layout until the sticker is sent or the
 * image fails. In both cases the share view is then removed from the root.
 */
package com.garlabex.chat.ui

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog

import kotlin.jvm.internal.Ref

class ShareDrawStickerToSnapChatListener(private val shareLayout: Ref.ObjectRef<View>, private val fragment: BaseFragment, private val answer: PostAnswer, private val question: PostQuestion, private val rootView: Ref.ObjectRef<ViewGroup>) :
    ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not start another load and
        // share.
        shareLayout.element.viewTreeObserver.removeGlobalOnLayoutListener(this)
        //create share image
        fragment.showLoading()
        var controlListener =
            object : BaseControllerListener<ImageInfo?>() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    anim: Animatable?
                ) {
                    Xlog.d("shareAnswerToSnapChat","onFinalImageSet():id = [$id], imageInfo = [$imageInfo], animatable = [$anim]")
                    val handler = fragment.handler
                    // The capture runs one second after the final image is set, posted on the
                    // fragment's handler, and the indicator is hidden only then.
                    handler.postDelayed({
                        fragment.hideLoading()
                        val link = question.webUrl
                        // The current time in milliseconds makes each sticker file name different
                        // between shares.
                        val sticker = "post_question_snapchat_" + System.currentTimeMillis() + ".png"
                        val layout = shareLayout.element.findViewById<ConstraintLayout>(R.id.draw_layout)
                        SnapChatShare.shareLayoutToSnapSticker(
                            layout,
                            sticker,
                            link
                        )
                        // The share view is detached only after the sticker call returns, since
                        // the export reads draw_layout from it.
                        rootView.element.removeView(shareLayout.element)
                    }, 1000)
                    super.onFinalImageSet(id, imageInfo, anim)
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    Xlog.d("shareAnswerToSnapChat","onFailure():id = [$id], throwable = [$throwable]")
                    fragment.hideLoading()
                    // The failure path hides the indicator and removes the view without sharing
                    // anything.
                    rootView.element.removeView(shareLayout.element)
                    super.onFailure(id, throwable)
                }
            }

        val controller: AbstractDraweeController<*, *> =
            Fresco.newDraweeControllerBuilder()
                .setControllerListener(controlListener)
                .setUri(answer.subType113?.imageUrl)
                .build()
        shareLayout.element.findViewById<SimpleDraweeView>(R.id.iv_answer_draw)
            .controller = controller
    }


}
