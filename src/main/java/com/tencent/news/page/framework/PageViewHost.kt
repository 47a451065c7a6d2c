/*
 * A page lifecycle participant that also supplies the root View to place in the page.
 */
package com.tencent.news.page.framework

import android.view.View
import com.tencent.news.list.framework.lifecycle.PageLifecycle

interface PageViewHost : PageLifecycle{
    /**
     * 获取主View
     */
    fun getView(): View
}
