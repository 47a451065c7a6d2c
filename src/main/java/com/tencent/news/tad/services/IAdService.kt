package com.tencent.news.tad.services

import android.app.Activity
import com.tencent.news.qnrouter.annotation.Api

/**
 * The ad module's hooks into the app's lifecycle: the home page resuming and the cold start being
 * done.
 */
@Api
interface IAdService {

    fun onMainResume(activity: Activity)

    fun notifyStartup()
}
