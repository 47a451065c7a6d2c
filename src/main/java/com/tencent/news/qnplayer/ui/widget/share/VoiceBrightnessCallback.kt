/*
 * Volume values are fractions of the seek bar's range; brightness is raw seek bar progress.
 */
package com.tencent.news.qnplayer.ui.widget.share

/**
 * 音量滚动条和亮度滚动条的数值获取和设置回调
 */
public interface VoiceBrightnessCallback {
    public fun getVoiceVolume(): Float
    public fun getBrightness(): Int
    public fun setVoiceVolume(value: Float)
    public fun applyChanges()
}
