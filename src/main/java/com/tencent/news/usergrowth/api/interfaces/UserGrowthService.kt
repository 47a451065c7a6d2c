package com.tencent.news.usergrowth.api.interfaces

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * User growth hooks of the main pages: told each time a bottom tab's page shows.
 */
@Api
interface UserGrowthService {
    fun onTabShow(context: Context?, tabId: String?)
}
