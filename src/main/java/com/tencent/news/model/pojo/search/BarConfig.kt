/*
 * Holds the optional emoji setting for an event page's bar.
 */
package com.tencent.news.model.pojo.search

import com.tencent.news.core.page.model.EventEmoji
import com.tencent.news.model.pojo.TNBaseModel

class BarConfig : TNBaseModel() {

    var emoji: EventEmoji? = null
}
