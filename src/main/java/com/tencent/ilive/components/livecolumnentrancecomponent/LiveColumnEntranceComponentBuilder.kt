/*
 * Supplies the live column entrance component: each build() call returns a new
 * LiveColumnEntranceComponentImpl with no further setup.
 */
package com.tencent.ilive.components.livecolumnentrancecomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.livecolumnentrancecomponent.LiveColumnEntranceComponentImpl

class LiveColumnEntranceComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return LiveColumnEntranceComponentImpl()
    }
}
