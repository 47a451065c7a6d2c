/*
 * Event carrying a color resource id, copied in at construction and publicly read-only afterward.
 */
package com.tencent.news.tag.api.event

import androidx.annotation.ColorRes

class TagColorEvent(@ColorRes colorRes:Int) {
    var colorRes: Int = 0
        get() {
            return field
        }
        private set
    init {
        this.colorRes = colorRes
    }

}
