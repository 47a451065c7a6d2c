/*
 * Registered under the value 4 through RegPagePresenter, this factory builds a new
 * InnerTeamPagePresenter for each page model and context it is given.
 */
package com.tencent.news.tag.biz.innerteam.controller

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PagePresenterCreator
import com.tencent.news.page.framework.RegPagePresenter

@RegPagePresenter(4)
class InnerTeamPresenterFactory : PagePresenterCreator {
    
    override fun createPresenter(pageModel: IPageModel, pageContext: PageContext2): GlobalPagePresenter {
        return InnerTeamPagePresenter(pageModel, pageContext)
    }
}
