/*
 * Holds the shared list of resource ids to monitor, starting with six built-in ids that config can
 * extend while the app runs.
 */
package com.tencent.news.hippy.utils

import java.util.concurrent.CopyOnWriteArrayList

object HippyMonitorResIds {

    @JvmField
    val monitorResIds = CopyOnWriteArrayList<String>().apply {
        add("hippy_cell")
        add("hippy_vendor")
        add("hippy_list")
        add("hippy_audio")
        add("hippy_memory")
        add("hippy_negative_screen")
    }

    @JvmStatic
    fun getMonitorResIds() = monitorResIds
}
