/*
 * Holds app-wide mute flags per key in two maps, entries from putMute and temporary ones from
 * putTempMuted, with reads preferring the first.
 */
package com.tencent.news.kkvideo.playlogic.mute

object MuteStateStore : MuteCache {
    private val mutedMap: HashMap<String, Boolean> = hashMapOf<String, Boolean>()
    private val tempMutedMap: HashMap<String, Boolean> = hashMapOf<String, Boolean>()

    override fun getStoredMute(key: String): Boolean? {
        // A stored false in mutedMap still wins; only a missing key falls through, and null means
        // neither map has it.
        return mutedMap[key] ?: tempMutedMap[key]
    }

    override fun putMute(key: String, mute: Boolean) {
        mutedMap.put(key, mute)
    }

    override fun removeMute(key: String) {
        mutedMap.remove(key)
    }

    fun putTempMuted(key: String, isTempMuted: Boolean) {
        tempMutedMap.put(key, isTempMuted)
    }

    fun removeTempMuted(arrayKey: String) {
        tempMutedMap.remove(arrayKey)
    }
}
