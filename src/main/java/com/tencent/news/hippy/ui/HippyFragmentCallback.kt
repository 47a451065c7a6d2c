/*
 * Callbacks for a Hippy fragment container: binding it with a load record and an optional Item,
 * then show and hide.
 */
package com.tencent.news.hippy.ui

import com.tencent.news.hippy.framework.report.HippyLoadRecord
import com.tencent.news.model.pojo.Item

interface HippyFragmentCallback {

    fun onBindFragment(fragment: HippyFragmentContainerView, record: HippyLoadRecord, item: Item?)

    fun onShow()

    fun onHide()
}
