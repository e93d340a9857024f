/*
 * Reads and writes plain text on the system clipboard through ClipboardManager.
 */
package com.garlabex.chat.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {

    /**
     * 获取剪切板上的字符串内容
     *
     * @param context 上下文对象
     * @return 剪切板上的字符串内容，如果剪切板为空则返回null
     */
    fun getClipboardContent(context: Context): String? {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboardManager != null) {
            val clipData = clipboardManager.primaryClip
            // Only the first item is read, so with several items the rest are ignored; a first
            // item with no text yields null rather than an empty string.
            if (clipData != null && clipData.itemCount > 0) {
                return clipData.getItemAt(0)?.text?.toString()
            }
        }
        return null
    }

    /**
     * 复制字符串到剪切板
     *
     * @param context 上下文对象
     * @param text 要复制的文本内容
     */
    fun copyTextToClipboard(context: Context, text: String?) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is fixed, and a null text still sets a new clip, replacing whatever was
        // there.
        val clipData = ClipData.newPlainText("Label", text)
        clipboardManager.setPrimaryClip(clipData)
    }
}
