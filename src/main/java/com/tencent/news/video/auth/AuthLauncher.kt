package com.tencent.news.video.auth

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 拉起授权页面
 */
@Api
interface AuthLauncher {

    /**
     * 拉起授权页面
     */
    fun launchAuth(context: Context, success: Runnable, error: Runnable)

}
