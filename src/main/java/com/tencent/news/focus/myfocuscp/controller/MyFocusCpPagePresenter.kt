package com.tencent.news.focus.myfocuscp.controller

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2

/**
 * PagePresenter for MyFocusCp
 */
class MyFocusCpPagePresenter(
    model: IPageModel,
    pageContext: PageContext2,
) : GlobalPagePresenter(model, pageContext)
