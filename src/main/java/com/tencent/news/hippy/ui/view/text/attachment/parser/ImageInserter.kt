/*
 * Replaces an image token in the view's layout text with an image span over its range. When the
 * content is an http URL, a span is built from the URL, the target view and the attachment's
 * display size. Otherwise the content is read as a local file path and decoded here into a bitmap,
 * which is wrapped in an offset span.
 */
package com.tencent.news.hippy.ui.view.text.attachment.parser

import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.Spanned
import android.text.style.ImageSpan
import com.tencent.news.utils.image.BitmapUtil
import com.tencent.news.ui.view.OffsetImageSpan
import com.tencent.news.ui.view.UrlImageSpan
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil

/**
 * 图片转换器
 */
internal object ImageInserter {
    fun insertImage(match: AttachmentMatch) {
        val span: ImageSpan = if (StringUtil.isHttpUrl(match.attachment.content)) {
            UrlImageSpan(match.view.context).apply {
                url = match.attachment.content
                targetView = match.view
                displayWidth = match.attachment.width
                displayHeight = match.attachment.height
            }
        } else {
            // If decoding yields null, the method returns and the token text stays as it is.
            val bitmap = BitmapUtil.decodeFile(match.attachment.content, android.graphics.Bitmap.Config.ARGB_8888)
            bitmap?.let {
                val drawable =
                    BitmapDrawable(AppUtil.getGlobalApplication().resources, bitmap).apply {
                        // Bounds use the bitmap's own pixel size, so the attachment's width and
                        // height are not applied on this path.
                        setBounds(0, 0, bitmap.width, bitmap.height)
                    }
                OffsetImageSpan(drawable)
            } ?: return
        }

        // 替换文字
        val text = match.view.getLayout().text
        if (text is Spannable) {
            text.setSpan(span, match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
