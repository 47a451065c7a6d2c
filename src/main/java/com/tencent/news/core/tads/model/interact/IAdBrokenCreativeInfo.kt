/*
 * Exposes data about a broken ad creative and its videos.
 */
package com.tencent.news.core.tads.model.interact

interface IAdBrokenCreativeInfo {
    val materialAppearTime: Long
    val redundantSize: Long
    var curPlayPosition: Long
    val brokenVideoList: List<IAdBrokenVideoInfo?>
}
