/*
 * Serializable tab record holding an id, a name and a count, with a fixed serialVersionUID.
 */
package com.tencent.news.tag.api.model

import java.io.Serializable

data class TabData(val tab_id: String?, val tab_name: String?, val count: Int) :
    Serializable {
    companion object {
        private const val serialVersionUID = -73186055855354L
    }
}
