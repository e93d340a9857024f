/*
 * Renders a fixed list of chat messages as compact rows for sharing in a RecyclerView.
 * getItemViewType splits the rows into the user's own messages (type 0) and the other side's
 * messages (type 1). onCreateViewHolder styles each row once by that type: own rows are
 * right-to-left with the "me" bubble and white text, the other side's rows are left-to-right with
 * the "other" bubble and black text. ViewHolder.bindTo then fills in the text or image and the
 * avatar. Image rows go through setImageMessage, which parses JSON content, sizes the view with
 * updateViewSize, and then picks a local file or a remote URL.
 */
package com.garlabex.chat.ui.message

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.ImageMessageContent
import com.garlabex.common.MyGson
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.ui.CommonHeaderView
import com.garlabex.common.ui.DrawableCenterButton
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog
import java.io.File

/**
 * conversation supplies both of the user's identities, which decide each row's side, and the
 * avatars for both sides.
 */
public class ShareChatMessageAdapter(
        var conversation: Conversation,
        var messageList: List<ChatMessage>
) : RecyclerView.Adapter<ShareChatMessageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_share, parent, false)
        // Styling happens only when a view is created, so a recycled holder keeps the direction
        // and bubble of its own view type.
        if (viewType == 0) {
            view.layoutDirection = View.LAYOUT_DIRECTION_RTL
            view.findViewById<TextView>(R.id.tv_message)?.setBackgroundResource(R.drawable.shape_item_chat_me)
            view.findViewById<TextView>(R.id.tv_message)?.setTextColor(view.resources.getColor(R.color.white))
        } else {
            view.layoutDirection = View.LAYOUT_DIRECTION_LTR
            view.findViewById<TextView>(R.id.tv_message)?.setBackgroundResource(R.drawable.shape_item_chat_other)
            view.findViewById<TextView>(R.id.tv_message)?.setTextColor(view.resources.getColor(R.color.black))
        }

        return ViewHolder(view)
    }

    fun getItem(position: Int): ChatMessage = messageList[position]

    // 0: sent by me (real or anonymous identity), 1: sent by the other side
    override fun getItemViewType(position: Int): Int {
        // A message counts as the user's own when senderId equals either the real id or
        // fakeUserId. For example, a senderId that matches fakeUserId gives 0. If conversation.me
        // is null, both sides of the check compare against null, so any non-null senderId gives 1.
        if (conversation.me?.id != getItem(position).senderId && conversation.me?.fakeUserId != getItem(position).senderId) {
            return 1
        } else {
            return 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(position)
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    inner class ViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {

        fun bindTo(position: Int) {
            Xlog.d("ViewHolder ChatMessageAdapter", "bindTo():position = [" + position + "]")

            val item = getItem(position)

            // The share layout never shows time stamps or the welcome button, and the row gets 4
            // dp of vertical padding.
            mView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE

            mView.setPadding(0, AppUtil.dp2px(mView.context, 4), 0, AppUtil.dp2px(mView.context, 4))
            // Text is capped at five lines so that long messages stay compact.
            mView.findViewById<TextView>(R.id.tv_message).maxLines = 5
            mView.findViewById<DrawableCenterButton>(R.id.iv_share_welcome)?.visibility = View.GONE

            // Only text and image content are handled. Any other content type leaves the message
            // and image views as they were.
            if (item.contentType == "text") {
                mView.findViewById<TextView>(R.id.tv_message).text = item.content
                mView.findViewById<SimpleDraweeView>(R.id.image_message).visibility = View.GONE
                mView.findViewById<TextView>(R.id.tv_message).visibility = View.VISIBLE
            } else if (item.isImageMessage) {
                mView.findViewById<SimpleDraweeView>(R.id.image_message).visibility = View.VISIBLE
                mView.findViewById<TextView>(R.id.tv_message).visibility = View.GONE

                setImageMessage(item, mView.findViewById<SimpleDraweeView>(R.id.image_message))
            }

            // Rows of type 0 also hide the failure and progress indicators. Rows of type 1 only
            // set the avatar, taken from conversation.other.
            if (getItemViewType(position) == 0) {
                mView.findViewById<CommonHeaderView>(R.id.iv_header).setUserProfile(conversation.me)
                mView.findViewById<ImageView>(R.id.iv_failed).visibility = View.GONE
                mView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            } else if (getItemViewType(position) == 1) {
                mView.findViewById<CommonHeaderView>(R.id.iv_header).setUserProfile(conversation.other)
            }
        }
    }

    /**
     * Scales the view so that the longer side is at most 128 dp while keeping the aspect ratio;
     * smaller images keep their raw pixel size. Example: with dp128 at 384 px, a 1000x500 image
     * gives a ratio of 0.384 and a view of 384x192. If either dimension is null, the layout params
     * stay unchanged and are only logged.
     */
    fun updateViewSize(width: Int?, height: Int?, draweeView: SimpleDraweeView) {
        if (width != null && height != null) {
            val dp128 = AppUtil.dp2px(draweeView.context, 128)

            val rawWidth = width
            val rawHeight = height
            val rawMax = Math.max(width, height)

            if (rawMax > dp128) {
                val ratio = dp128.toFloat() / rawMax
                // New RelativeLayout params are built from the current ones, then their width and
                // height are overwritten.
                val params = RelativeLayout.LayoutParams(draweeView.layoutParams)
                params.width = (rawWidth * ratio).toInt()
                params.height = (rawHeight * ratio).toInt()
                draweeView.layoutParams = params
            } else {
                val params = RelativeLayout.LayoutParams(draweeView.layoutParams)
                params.width = rawWidth
                params.height = rawHeight
                draweeView.layoutParams = params
            }
        }
        Xlog.d(
            "ChatMessageAdapter",
            "updateViewSize():width = [" + draweeView.layoutParams.width + "], height = [" + draweeView.layoutParams.height + "]"
        )

    }

    public fun setImageMessage(message: ChatMessage, simpleDraweeView: SimpleDraweeView) {
        // message.content must be JSON that matches ImageMessageContent.
        val messageContent = MyGson.gson.fromJson(message.content, ImageMessageContent::class.java)

        // Sizing comes first because the remote URL below embeds the resulting width and height.
        updateViewSize(messageContent.dimension?.w, messageContent.dimension?.h, simpleDraweeView)

        var url: Uri? = null
        // An existing local file takes priority over fileUrl.
        if (messageContent.localFileUrl != null && File(messageContent.localFileUrl!!).exists()) {
            url = Uri.fromFile(File(messageContent.localFileUrl!!))
        } else if (messageContent.fileUrl != null) {
            if (StringUtils.isHttpUrl(messageContent.fileUrl!!)) {

                var urlStr: String = messageContent.fileUrl!!
                // Every occurrence of "original" in the URL is replaced by the view size. For
                // example, at 384x192 a path segment "original" becomes "384x192". If sizing was
                // skipped, the view's current layout width and height are used instead.
                urlStr =
                    urlStr.replace("original", "${simpleDraweeView.layoutParams.width}x${simpleDraweeView.layoutParams.height}")

                Xlog.d(
                    "ChatMessageAdapter",
                    "setImageMessage():message = [" + message + "], url = [" + urlStr + "]"
                )

                url = Uri.parse(urlStr)

            } else {

                // A fileUrl that is not an HTTP URL is treated as a local file path.
                url = Uri.fromFile(File(messageContent.fileUrl!!))
            }
        }
        // If no source resolves, the view keeps the image it had before.
        if (url != null) {
            simpleDraweeView.setImageURI(url)
        }
    }
}
