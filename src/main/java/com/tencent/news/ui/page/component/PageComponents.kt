/*
 * Holds a page container, its header view and the host callback, any of which may be null.
 */
package com.tencent.news.ui.page.component

import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.PageViewHost

class PageComponents(
    val page: PageContainer?,
    val pageHeader: PageView?,
    val pageCallback: PageViewHost?
)
