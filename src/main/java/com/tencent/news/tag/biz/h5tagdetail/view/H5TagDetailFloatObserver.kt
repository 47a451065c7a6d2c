/*
 * Expand and collapse callbacks, handed to H5TagDetailFloat.injectObserver.
 */
package com.tencent.news.tag.biz.h5tagdetail.view

interface H5TagDetailFloatObserver {
    fun onFloatExpand()

    fun onFloatCollapse()
}
