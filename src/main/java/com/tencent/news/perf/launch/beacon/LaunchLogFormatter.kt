/*
 * Turns one launch tag into text of the form "label(sinceStart/sincePrevious)". The shared LongRef
 * carries the previous tag's time from one call to the next, so entities must be passed in time
 * order. Its Function1 shape fits a joinToString transform.
 */
package com.tencent.news.perf.launch.beacon

import com.tencent.news.perf.api.launch.LaunchTag
import com.tencent.news.perf.api.launch.LaunchTagEntity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

private class LaunchLogFormatter(
    private val lastMillis: Ref.LongRef,
    private val appStartTime: Long,
) : Function1<LaunchTagEntity, CharSequence> {

    override fun invoke(t: LaunchTagEntity): CharSequence {
        val tag = t.tag
        // On the first call, this delta is measured from whatever value the ref started with.
        val milli = t.timeMillis - lastMillis.element
        val milli2 = t.timeMillis - appStartTime
        // The ref is updated only after both deltas use the old value.
        lastMillis.element = t.timeMillis

        val sb = StringBuilder()
        // For ExternalRouterEnd, an unsuccessful result leaves an empty segment, producing "//"
        // before the source.
        sb.append(
            when (tag) {
                is LaunchTag.WxEntryOnCreate -> tag.tag + if (tag.flag) "/newIntent" else ""
                is LaunchTag.NewJumpOnCreate -> tag.tag + if (tag.flag) "/newIntent" else ""

                is LaunchTag.ExternalRouterEnd -> {
                    "${tag.tag}/${tag.status}/${tag.url}/${if (tag.isSuccess) "Parallel" else ""}/${tag.source}"
                }

                is LaunchTag.DetailPageRequestStart -> "${tag.tag}/${tag.pageUrl}"

                is LaunchTag.DetailPageRequestEnd -> "${tag.tag}/${tag.pageUrl}/${tag.code}/${tag.message}"

                else -> tag.tag
            }
        )
        // Example: with start 1000, previous 1200 and this tag at 1500, the suffix is "(500/300)".
        sb.append('(')
        sb.append(milli2)
        sb.append('/')
        sb.append(milli)
        sb.append(')')
        return sb.toString()
    }
}
