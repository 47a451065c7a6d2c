/*
 * One anchor entry in the live list, exposed as a LiveListItem with display text, media ids, room
 * and preview timing, orientation and a multi-play switch.
 */
package com.tencent.ilive.morelivecomponent_interface

interface AnchorItem : LiveListItem {
    val isNotPersonalLiveType: Boolean
    val articleId: String
    val title: String
    val previewTitle: String
    val desc: String
    val watchCount: String
    val imageUrl: String
    val roomId: Long
    val liveTime: Long
    val previewH5: String
    val pid: String
    val vid: String
    val isLiveVideoVertical: Boolean
    fun disableMultiPlay(): Boolean
}
