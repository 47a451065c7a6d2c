/*
 * Refresh hook for label holders, with an empty default body, so overriding it is optional.
 */
package com.tencent.news.ui.listitem.common.labels.dislike

interface Refreshable {
    fun refresh() {}
}
