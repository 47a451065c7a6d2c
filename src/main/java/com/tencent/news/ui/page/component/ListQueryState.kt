/*
 * Base for list query states, with one shared default instance.
 */
package com.tencent.news.ui.page.component

abstract class ListQueryState {
    class DefaultQueryState : ListQueryState() {
        companion object {
            @JvmField
            val DEFAULT = DefaultQueryState()
        }
    }
}
