/*
 * Declares host actions an H5 page can call: voice recording, playback and upload, sharing,
 * switching to the comment tab, and reading the current item.
 */
package com.tencent.news.h5

import com.tencent.news.model.pojo.Item

interface H5VoiceShareBridge {
    fun setSwitchToCommentTab()
    fun startRecord()
    fun stopRecord()
    fun playVoice(url: String)
    fun pauseVoice(url: String)
    fun stopVoice(url: String)
    fun uploadAudioVoice(filePath: String, duration: Int)
    fun shareToCircle()
    fun getmChlid(): String?
    fun getItem(): Item?
    fun shareToQQ()
    fun shareToWx()
}
