/*
 * Prefixes non-blank text with a two-character label drawn as an icon-style tag span, sized from
 * the shared tag text size resource.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.text.SpannableStringBuilder
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.IconTextSpan

fun withCommentPrefix(sequence: CharSequence): CharSequence {
    return sequence.addCommentSpan()
}

private fun CharSequence.addCommentSpan(): CharSequence {
    // Blank input comes back unchanged, so a label never appears without text after it.
    if (this.isBlank()) return this
    return SpannableStringBuilder(this).apply {
        insert(0, "评论")
        // The range 0 to 2 covers exactly the two inserted characters, and the exclusive flags
        // keep text later inserted at either edge out of the tag.
        setSpan(
            IconTextSpan(
                0x33FFFFFF,
                0x33FFFFFF,
                -0x40000001,
                -0x40000001,
                "评论",
                true,
            ).also {
                it.setTextSize(ViewExtKt.getDimenFloat(ResourceIds.tagTextSize))
            },
            0,
            2,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
