/*
 * Callback handed to GrowthPopView.setPopWrapper, with onPopAction as its single hook.
 */
package com.tencent.news.usergrowth.api

interface GrowthPopCallback {
    fun onPopAction()
}
