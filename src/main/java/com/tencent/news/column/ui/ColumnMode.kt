/*
 * Only mode value 3 counts as price mode; any other value does not.
 */
package com.tencent.news.column.ui

object ColumnMode {

    @JvmStatic
    fun isPriceMode(mode: Int): Boolean = mode == 3

}
