/*
 * Builds styled text for TextViews by concatenating the given strings into one Spannable and then
 * marking character ranges computed from the lengths of those strings with color, bold typeface,
 * inline image or clickable spans. Each method is independent, ends by assigning the finished text
 * to the view, and holds no state between calls. Bold spans are added only on API 28 and later, so
 * on older devices those ranges keep the view's default typeface.
 */
package com.garlabex.common.util

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.garlabex.common.R

import java.util.regex.Pattern

object TextViewUtil {
    /**
     * 在TextView中，高亮显示特定文本。
     * @param tv 要设置高亮文本的TextView。
     * @param content 需要高亮显示的完整文本内容。
     * @param keyword 需要高亮显示的关键词。
     * @param highlightColor 用于高亮显示的颜色，默认情况下是"#FF37D1FF"（浅蓝色）。
     * 该函数接收一个TextView、完整文本内容、需要高亮显示的关键词以及一个可选的高亮颜色参数，
     * 然后使用正则表达式搜索关键词在文本中的位置，并应用前景色来高亮显示这些关键词。
     */
    fun setKeywordHighlight(
        tv: TextView, content: String, keyword: String,
        highlightColor: String = "#FF37D1FF"
    ) {
        val string = SpannableString(content)
        // Pattern.quote makes regex metacharacters in the keyword match literally, and the
        // case-insensitive flag lets "abc" highlight "ABC" too; an empty keyword yields only
        // zero-length matches, so nothing visibly changes.
        val pattern =
            Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(string)
        while (matcher.find()) {
            // A fresh span is created per match because setting one span object again moves it
            // rather than adding a second range; an invalid color string makes Color.parseColor
            // throw here.
            string.setSpan(
                ForegroundColorSpan(Color.parseColor(highlightColor)),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv.text = string
    }

    /**
     * 设置高级回复文字内容样式
     * @param tv TextView 要设置文字内容样式的TextView
     * @param ownerName String 发送者昵称
     * @param isPremium Boolean 是否为高级会员
     * @param replayName String? 回复的对象昵称
     * @param replayContent String 回复的内容
     */
    fun setReplyTextContent(
        tv: TextView,
        ownerName: String,
        isPremium: Boolean?,
        replayName: String?,
        replayContent: String
    ) {
        Xlog.d("setReplyTextContent():tv = [$tv], ownerName = [$ownerName], isPremium = [$isPremium], replayName = [$replayName], replayContent = [$replayContent]")
        val builder = SpannableStringBuilder()
        // The suffix carries its own leading space, so for owner "Bo", reply target "Al" and
        // content "hi" the text is "Bo @Al hi", with the owner at 0..2 and " @Al" at 2..6.
        val nameSuffix =
            if (replayName.isNullOrEmpty()) "" else " @$replayName"
        builder.append("$ownerName$nameSuffix $replayContent")
        // A null isPremium is handled like false and gets the second color.
        if (isPremium == true) {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFE6C86D")),
                0, ownerName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF000000")),
                0, ownerName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The suffix range is colored only when a reply target exists; otherwise ownerName.length
        // to ownerName.length would be an empty range.
        if (nameSuffix.isNotEmpty()) {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF9B9B9B")), ownerName.length,
                ownerName.length + nameSuffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The font is loaded even when the API check below skips the span, and the non-null
        // assertion throws if the resource cannot be loaded.
        val font1: Typeface = ResourcesCompat.getFont(tv.context, R.font.lmk_font_bold)!!
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
        // versions get no bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The bold range covers both the owner name and the " @name" suffix but not the reply
            // content.
            builder.setSpan(
                TypefaceSpan(font1), 0, ownerName.length
                        + nameSuffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv.text = builder
    }

    /**
     * Set the bold and name text content.
     * @param tv The TextView to set the text content on.
     * @param name The name associated with the content.
     * @param content The content to be displayed.
     */
    fun setBoldNameTextContent(
        tv: TextView,
        name: String,
        content: String
    ) {
        val builder = SpannableStringBuilder()
        builder.append("$name $content")
        // Only the first name.length characters, the name without the separating space, are made
        // bold.
        val length = name.length
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val font1: Typeface =
                ResourcesCompat.getFont(tv.context, R.font.lmk_font_bold)!!
            builder.setSpan(TypefaceSpan(font1), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv.text = builder
    }

    /**
     * 设置匹配过期的文本内容样式
     * @param tv TextView 要设置文字内容样式的TextView
     * @param greyText String 灰色文字内容
     * @param redText String 红色文字内容
     */
    fun setMatchExpiredTextContent(
        tv: TextView,
        greyText: String,
        redText: String
    ) {
        val builder = SpannableStringBuilder()
        // Ranges follow directly from the two lengths: greyText is 0 until greyText.length and
        // redText runs from there to the end.
        builder.append(greyText + redText)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#9B9B9B")), 0,
            greyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FE3A35")),
            greyText.length, greyText.length + redText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = builder
    }

    /**
     * 设置匹配过期的文本内容样式
     * @param tv TextView 要设置文字内容样式的TextView
     * @param greyText String 黑色文字内容
     * @param redText String 红色文字内容
     * @param greyText2 String 末尾的黑色文字内容
     */
    fun setMatchExpiredTextContent(
        tv: TextView,
        greyText: String,
        redText: String,
        greyText2: String
    ) {
        val builder = SpannableStringBuilder()
        builder.append(greyText + redText + greyText2)
        // This span object is used for the first range only; the tail range at the end gets its
        // own ForegroundColorSpan because one span object cannot cover two ranges.
        val blackSpan = ForegroundColorSpan(Color.parseColor("#000000"))
        builder.setSpan(blackSpan, 0, greyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FE3A35")),
            greyText.length, greyText.length + redText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val font1: Typeface =
                ResourcesCompat.getFont(tv.context, R.font.lmk_font_bold)!!
            // Bold applies only to the middle redText range, matching its color range.
            builder.setSpan(
                TypefaceSpan(font1), greyText.length,
                greyText.length + redText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")), greyText.length + redText.length,
            greyText.length + redText.length + greyText2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = builder
    }

    /**
     * 设置会议信息
     * @param tv TextView 要设置会议信息的TextView
     * @param userNameStr String 会议参与者的名字
     * @param messageContent String 会议内容
     * @param roleIcon Int? 会议参与者的角色图标
     * @param levelIcon Int? 会议参与者的等级图标
     */
    fun setPartyMessage(
        tv: TextView, userNameStr: String, messageContent: String,
        roleIcon: Int? = null, levelIcon: Int? = null,
        remindContent: String? = null,
        remindClickable: (() -> Unit)? = null
    ) {
        val builder = SpannableStringBuilder()

        // A "- " or " - " placeholder is inserted only when the matching icon is given. With both
        // icons and name "Ann" the result is "- Ann - :" of length 9, so the level icon replaces
        // index 0 and the role icon replaces index 6 (9 - 3).
        val nameStr =
            "${levelIcon?.run { "- " } ?: ""}${userNameStr}${roleIcon?.run { " - " } ?: ""}:"
        // The single space after nameStr is why later ranges start at nameStr.length + 1.
        builder.append("${nameStr} $messageContent")
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#80FFFFFF")), 0,
            nameStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // ImageSpan draws the drawable in place of the covered "-" character, so the character
        // itself is not shown.
        levelIcon?.apply {
            builder.setSpan(
                ImageSpan(tv.context, this, ImageSpan.ALIGN_CENTER), 0,
                "-".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        roleIcon?.apply {
            builder.setSpan(
                ImageSpan(tv.context, this, ImageSpan.ALIGN_CENTER),
                nameStr.length - 3, nameStr.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The message color is applied over the whole content first, and a clickable span set
        // later over part of it sets its own color while drawing.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")), nameStr.length + 1,
            (nameStr.length + 1 + messageContent.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Only the first occurrence of remindContent in messageContent becomes clickable; a null
        // remindContent gives -1 and no link.
        val remindIndex = remindContent?.run { messageContent.indexOf(this) } ?: -1
        if (remindIndex >= 0) {
            // The match index is relative to messageContent, so it is shifted by nameStr and the
            // separating space to address the full builder.
            val linkStart = nameStr.length + 1 + remindIndex
            val linkEnd = linkStart + remindContent!!.length

            // The local class captures remindClickable, so each call's span invokes that call's
            // callback.
            class MyURLSpan : ClickableSpan() {
                override fun onClick(widget: View) {
                    remindClickable?.invoke()
                    // 如果updateDrawState里没有调用ds.setUnderlineText(false)，则点击时会有下划线，目前没有。
                    widget.invalidate()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Turning the underline off here keeps the link drawn without an underline,
                    // including when it is clicked.
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#37D1FF")
                }
            }

            builder.setSpan(MyURLSpan(), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // A ClickableSpan receives touches only with LinkMovementMethod; the transparent highlight
        // hides the press tint. Both are set even when no link was added.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT

        tv.text = builder
    }

    /**
     * 设置礼物消息内容
     * @param tv TextView 要设置礼物消息内容的TextView
     * @param giftName String 礼物名称
     * @param giftIcon Int 礼物图标
     */
    fun setGiftMessage(tv: TextView, giftName: String, giftIcon: Int) {
        val builder = SpannableStringBuilder()
        builder.append("sent - $giftName")
        // In "sent - giftName" index 5 is the '-', so the range 5..6 swaps exactly that character
        // for the gift icon.
        builder.setSpan(
            ImageSpan(tv.context, giftIcon, ImageSpan.ALIGN_BOTTOM), 5, 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = builder
    }
}
