/*
 * Keeps one MediaHolder per id, creating it on first request; removing an id also clears that
 * holder's selection.
 */
@file:JvmName("MediaHolderCache")

package com.tencent.news.album.album.model

private val holders = hashMapOf<String, MediaHolder>()

fun removeHolder(id: String) {
    holders.remove(id)?.clearSelection()
}

fun getHolder(id: String): MediaHolder {
    return if (holders.containsKey(id)) holders[id] ?: throw IllegalStateException("MediaHolder不能为空") else {
        MediaHolder().also { holders[id] = it }
    }
}
