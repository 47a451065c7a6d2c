/*
 * Annotation whose companion lists five integer actions, 0 through 4, with DEFAULT as 0.
 */
package com.tencent.news.core.tads.constants

annotation class AdExpAction {
    companion object {
        const val DEFAULT = 0
        const val PULL_UP = 1
        const val POOL = 2
        const val CONTEXT = 3
        const val RELOAD = 4
    }
}
