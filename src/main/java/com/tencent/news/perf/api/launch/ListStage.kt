package com.tencent.news.perf.api.launch

/**
 * Launch spans of the home list's loading.
 */
object ListStage {
    object Key {
        /** From the first list query to its data shown. */
        @JvmField
        val FIRST_LOAD: LaunchScene = LaunchScene.CustomScene("listFirstLoad")
    }
}
