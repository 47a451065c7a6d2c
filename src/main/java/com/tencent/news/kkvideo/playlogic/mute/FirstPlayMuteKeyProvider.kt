/*
 * Supplies one fixed key for storing the first-play mute state.
 */
package com.tencent.news.kkvideo.playlogic.mute

class FirstPlayMuteKeyProvider : MuteKeyProvider {

    override fun getKey() = "first_play_mute"

}
