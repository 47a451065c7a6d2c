package com.tencent.news.perf.api.launch

/**
 * Launch spans of the home list's drawing.
 */
object DrawStage {
    object Key {
        /** Up to the list's first finished draw. */
        @JvmField
        val FIRST_DRAW: LaunchScene = LaunchScene.CustomScene("listFirstDraw")
    }
}
