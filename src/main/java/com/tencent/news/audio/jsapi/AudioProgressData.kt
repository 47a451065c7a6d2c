/*
 * Serializable snapshot of an item, its progress and the channel context it was played in.
 */
package com.tencent.news.audio.jsapi

import com.tencent.news.model.pojo.Item

data class AudioProgressData constructor(
    val audio: Item,
    val progress: Long,
    val channelId: String,
    val targetId: String,
    val tagName: String
) : java.io.Serializable
