/*
 * Turns tokens in a laid-out text into attachment spans, using a map from exact token text to
 * attachment settings given through setAttachmentMap. parseLayout does nothing until that map is
 * set or when the layout is null. findAttachments scans the layout's text for comment-style and
 * bracketed tokens and keeps only those whose text is a key in the map. parseLayout then hands
 * each match to the emoji or image inserter by its tag, and those write spans into the same text.
 */
package com.tencent.news.hippy.ui.view.text.attachment.parser

import android.text.Layout
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.ui.view.QNTextView
import java.util.regex.Pattern

/**
 * 附件解析器
 */
class AttachmentParser(private var view: QNTextView) {
    private var attachmentMap: HippyMap? = null

    fun setAttachmentMap(map: HippyMap) {
        attachmentMap = map
    }

    fun parseLayout(layout: Layout?) {
        attachmentMap ?: run {
            return
        }
        layout ?: run {
            return
        }
        for (match in findAttachments(layout.text)) {
            when {
                // Tags that are neither the emoji nor the image type are skipped.
                match.attachment.tag == AttachmentTag.EMOJI.type -> {
                    EmojiInserter.insertEmoji(match)
                }

                match.attachment.tag == AttachmentTag.IMAGE.type -> {
                    ImageInserter.insertImage(match)
                }

                else -> {}
            }
        }
    }

    internal fun findAttachments(text: CharSequence): MutableList<AttachmentMatch> {
        val attachments = mutableListOf<AttachmentMatch>()
        // Both alternatives are non-greedy, so "[a][b]" gives two matches, "[a]" and "[b]", and
        // since "." skips line breaks, no token spans lines.
        val pattern = Pattern.compile("(<!--.*?-->)|(\\[.*?])", 0)
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val matchedPattern = matcher.group(0) ?: ""
            (attachmentMap?.get(matchedPattern) as? HippyMap)?.let {
                val attachment = BuilderAccessTag().apply {
                    width = it.getInt("width")
                    height = it.getInt("height")
                    tag = it.getString("tag")
                    content = it.getString("content")
                }

                // start and end are offsets into the layout text, which the inserters later cover
                // with spans.
                attachments.add(
                    AttachmentMatch(
                        text = matchedPattern,
                        attachment = attachment,
                        view = view,
                        start = matcher.start(),
                        end = matcher.end()
                    )
                )
            }
        }
        return attachments
    }
}
