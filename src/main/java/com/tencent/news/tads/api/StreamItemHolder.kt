/*
 * Mutable holder for one optional IStreamItem, which stays null until a caller sets it.
 */
package com.tencent.news.tads.api

import com.tencent.news.tad.business.data.IStreamItem

class StreamItemHolder {
    var streamItem: IStreamItem? = null
}
