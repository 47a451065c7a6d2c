/*
 * Holds one attribute resource id, read at first use and returned by a static getter.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.res.AttrRes2

/**
 * 列表项相关常量
 */
object ListItemConstants {

    private val layoutResId = AttrRes2.attrGroup3Sub11

    @JvmStatic
    fun getLayoutResId(): Int {
        return layoutResId
    }

}
