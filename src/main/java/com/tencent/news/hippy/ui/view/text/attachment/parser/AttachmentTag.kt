package com.tencent.news.hippy.ui.view.text.attachment.parser

/**
 * The kinds of attachment a Hippy text names in its "attachments" map: the "tag" of each entry.
 */
internal enum class AttachmentTag(val type: String) {
    EMOJI("emoji"),
    IMAGE("image"),
}
