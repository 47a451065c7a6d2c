/*
 * Collapses consecutive mergeable labels into ComposedListItemLeftBottomLabel instances, unless a
 * debug flag or a disabled switch returns the list untouched. isMergeable decides membership from
 * matchedTypes and a missing jumpUrl. After composing, checkWordsConsistent runs only in debug
 * builds and shows a toast if any original word is absent.
 */
package com.tencent.news.model.pojo

import com.tencent.news.perf.dog.robust.isEnableOptTimelineLabel
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.debug.DebugFlags
import com.tencent.news.utils.tip.ToastHelper2

// Merges runs of consecutive mergeable labels into single composed labels
fun List<ListItemLeftBottomLabel>.compose(): List<ListItemLeftBottomLabel> {
    if (DebugFlags.isDebugTlLabel) return this
    if (!isEnableOptTimelineLabel) {
        return this
    }
    // Lists with zero or one label are returned as the same instance.
    if (this.size <= 1) {
        return this
    }
    val newList = mutableListOf<ListItemLeftBottomLabel>()
    var index = 0
    // index is the first position not yet consumed; for [M, M, N, M] the run 0–1 sets index to 2,
    // idx 1 is skipped, N is kept, and the lone M stays itself.
    this.forEachIndexed { idx, label ->
        if (idx < index) return@forEachIndexed
        if (label.isMergeable()) {
            val labels = mutableListOf(label)
            var next = idx + 1
            while (next < this.size) {
                val nextLabel = this[next]
                if (nextLabel.isMergeable()) {
                    labels.add(nextLabel)
                    next++
                } else {
                    break
                }
            }
            if (labels.size == 1) {
                newList.add(label)
            } else {
                // The composite takes the type of the first label in its run.
                newList.add(ComposedListItemLeftBottomLabel(labels).apply {
                    type = label.type
                })
            }
            index = next
        } else {
            newList.add(label)
            ++index
        }
    }
    checkWordsConsistent(this, newList)
    return newList
}

val matchedTypes = listOf(
    0x0001,
    0x0003,
    0x001b
)

/**
 * A null or empty jumpUrl both count as having no link.
 */
fun ListItemLeftBottomLabel.isMergeable(): Boolean = this.type in matchedTypes && this.jumpUrl.isNullOrEmpty()

// Debug-only check that no word of the original labels was lost while composing
fun checkWordsConsistent(
    origin: List<ListItemLeftBottomLabel>,
    newList: List<ListItemLeftBottomLabel>
) {
    if (AppUtil.isDebugMode().not()) {
        return
    }
    val newWords = newList.flatMap {
        if (it is ComposedListItemLeftBottomLabel) {
            it.labels.map { labels ->
                labels.word
            }
        } else {
            listOf(it.word)
        }
    }
    val oriWords = origin.map {
        it.word
    }
    // Set difference only detects vanished words; changed order or lost duplicates pass.
    if (oriWords.subtract(newWords.toSet()).isNotEmpty()) {
        ToastHelper2.getInstance().showShort("标签错误")
    }
}
