/*
 * Persists the user's tab-2 video definition choice in preferences, with the experiment default as
 * the fallback. It also expires that choice after a remotely configured number of days.
 */
package com.tencent.news.video

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnplayer.TextHolder
import java.util.concurrent.TimeUnit

object Tab2VideoDefinitionCache : TextHolder {
    val keepUserSelectDay by lazy {
        RDConfig.getInt("tab2_keep_user_select_definition_day", 30)
    }

    // Forget the user's saved choice once it is older than the configured number of days.
    init {
        val lastSaveTime = getPrefs().getLong("def_tab2_video_time", 0)
        // With no saved time, lastSaveTime is 0, so the elapsed time exceeds any window and the
        // key is removed.
        if (System.currentTimeMillis() - lastSaveTime > TimeUnit.DAYS.toMillis(keepUserSelectDay.toLong())) {
            getPrefs().edit().remove("def_tab2_video").apply()
        }
    }

    override var text: String?
        get() {
            val def = DefinitionExp.getDefinition()
            return getPrefs().getString("def_tab2_video", def)
        }
        set(value) {
            getPrefs().edit().putString("def_tab2_video", value).apply()
            // Every write refreshes the timestamp, restarting the expiry window.
            getPrefs().edit().putLong("def_tab2_video_time", System.currentTimeMillis()).apply()
        }

}
