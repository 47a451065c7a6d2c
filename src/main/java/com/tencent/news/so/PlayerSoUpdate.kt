package com.tencent.news.so

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import java.io.Serializable
import java.util.ArrayList

object PlayerSoUpdate {

    /**
     * Built on first access and shared; the list may be absent, which containsResVersion treats as
     * no match.
     */
    val updateInfo by lazy {
        RDeliveryConfigItem(PlayerSoUpdateInfoList::class.java, "player_so_update_info")
    }

    // True when the remote config lists this resource id with exactly this version.
    @JvmStatic
    fun containsResVersion(resId: String, ver: Int): Boolean =
        updateInfo.value?.any { it.resId == resId && it.ver == ver } ?: false

    /**
     * Concrete subclass so the config item has a non-generic class to parse the list into.
     */
    class PlayerSoUpdateInfoList : ArrayList<PlayerSoUpdateInfo>()

    class PlayerSoUpdateInfo(
        val resId: String,
        val ver: Int,
    ) : Serializable
}
