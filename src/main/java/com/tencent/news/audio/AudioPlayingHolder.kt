/*
 * Holds a saved playing flag and the album channel it belongs to.
 */
package com.tencent.news.audio

import com.tencent.news.audio.list.page.AlbumAudioTTChannel

interface AudioPlayingHolder {
    var isPlayingSaved: Boolean?

    fun getBelongAlbumTTChannel(): AlbumAudioTTChannel?
}
