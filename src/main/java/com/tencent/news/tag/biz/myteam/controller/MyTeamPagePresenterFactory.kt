/*
 * Registers, under RegPagePresenter id 3, a creator that builds a new MyTeamPagePresenter for each
 * page model and context it is given.
 */
package com.tencent.news.tag.biz.myteam.controller

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PagePresenterCreator
import com.tencent.news.page.framework.RegPagePresenter

@RegPagePresenter(3)
class MyTeamPagePresenterFactory : PagePresenterCreator {
    override fun createPresenter(model: IPageModel, context: PageContext2): GlobalPagePresenter {
        return MyTeamPagePresenter(model, context)
    }
}
