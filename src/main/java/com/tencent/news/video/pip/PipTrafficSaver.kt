/*
 * Moves the player's definition one index down its definition list when off Wi-Fi and ranked above
 * hd, and restoreDefinition moves it back up once. saveTrafficActive links the two calls, so a
 * restore only undoes a lowering that actually happened.
 */
package com.tencent.news.video.pip

import com.tencent.news.qnplayer.tvk.definition.DefinitionUtils
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.news.video.PlayController
import com.tencent.renews.network.netstatus.NetStatusHelper

class PipTrafficSaver(private val player: PlayController) {
    private var saveTrafficActive = false
    private var hdLevel = DefinitionUtils.getRank("hd")
    fun lowerDefinition() {
        saveTrafficActive = false
        if (NetStatusHelper.isWifi()) return
        // Only definitions ranked above "hd" are lowered, and only off Wi-Fi; otherwise the flag
        // stays cleared so a later restore does nothing.
        if (DefinitionUtils.getRank(player.currentDefinition) > hdLevel) {
            val definitionList = player.definitionList
            // At index 0, getOrNull returns null and nothing changes.
            val targetDefinition = definitionList.all.getOrNull(definitionList.currentIndex - 1) ?: return
            saveTrafficActive = true
            player.switchDefinition(targetDefinition, true)
            TipDisplay.showDelayed("该模式下播放将节省流量", 1000L, 0)
        }
    }
    fun restoreDefinition() {
        if (!saveTrafficActive) return
        saveTrafficActive = false
        val definitionList = player.definitionList ?: return
        // Reads the index that is current now. For example, if lowering moved from index 3 to
        // index 2, the restore switches from 2 back to 3.
        val targetDefinition = definitionList.all.getOrNull(definitionList.currentIndex + 1) ?: return
        player.switchDefinition(targetDefinition, true)
    }
}
