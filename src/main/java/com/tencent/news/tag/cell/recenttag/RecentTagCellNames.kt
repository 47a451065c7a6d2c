/*
 * Holds the log tag string used by the recent-tag cell.
 */
package com.tencent.news.tag.cell.recenttag

class RecentTagCellNames {
    companion object {
        val tag = "RecentReadTagOutCell"
    }
}
