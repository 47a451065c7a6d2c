/*
 * Router-annotated contract exposing the application's name and its integer version code.
 */
package com.tencent.news.utils.interfaces

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AppInfoProvider {
    val appName: String

    val versionCode: Int
}
