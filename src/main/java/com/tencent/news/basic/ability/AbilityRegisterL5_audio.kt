/*
 * Registers six audio abilities from com.tencent.news.audio.jsapi with AbilityRegistry, in
 * alphabetical order of their string names.
 */
package com.tencent.news.basic.ability

import com.tencent.news.audio.jsapi.AudioSpeedProtocol
import com.tencent.news.audio.jsapi.GetAudioInfoHandler
import com.tencent.news.audio.jsapi.PlayAudioHandler
import com.tencent.news.audio.jsapi.SetAudioProgressHandler
import com.tencent.news.audio.jsapi.ShowAudioPlayListHandler
import com.tencent.news.audio.jsapi.SwitchRadioHandler

object AbilityRegisterL5_audio {

    @JvmStatic
    fun init() {
        // changeAudioSpeed is paired with AudioSpeedProtocol, while the other five each use a
        // Handler class named after the ability.
        AbilityRegistry.register("changeAudioSpeed", AudioSpeedProtocol())
        AbilityRegistry.register("getAudioInfo", GetAudioInfoHandler())
        AbilityRegistry.register("playAudio", PlayAudioHandler())
        AbilityRegistry.register("setAudioProgress", SetAudioProgressHandler())
        AbilityRegistry.register("showAudioPlayList", ShowAudioPlayListHandler())
        AbilityRegistry.register("switchRadio", SwitchRadioHandler())
    }
}
