/*
 * Starts the resource platform; ResHubResManager calls it while initFlag is false.
 */
package com.tencent.news.reshub

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ResHubStarter {
    fun start()
}
