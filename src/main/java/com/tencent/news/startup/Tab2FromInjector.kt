/*
 * Adds the session-wide tab2_from value from Tab2FromSessionMgr to a page's report parameters. The
 * home, ad and channel pages are skipped and their map is left unchanged.
 */
package com.tencent.news.startup

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.api.PageParamsInjector

/**
 * 注入tab2_from参数
 */
@Service
class Tab2FromInjector: PageParamsInjector {
    override fun injectPageParams(pageName: String, params: MutableMap<String, Any>) {
        when (pageName) {
            "pg_home",
            "pg_ad",
            "pg_channel" -> {
                // 这几个页面不参与 tab2_from 上报
                return
            }
            else -> {
                params["tab2_from"] = Tab2FromSessionMgr.getPageTab2From()
            }
        }
    }
}
