/*
 * Declares an @Api service with one method that launches a cloud game from a CloudGameModel;
 * context and location may be null.
 */
package com.tencent.news.tad.services

import android.content.Context
import com.tencent.news.model.CloudGameModel
import com.tencent.news.qnrouter.annotation.Api

@Api
interface CloudGameLauncher {

    /**
     * 启动云游戏
     * @param startGame 是否 **启动游戏**
     */
    fun launchCloudGame(
        model: CloudGameModel,
        context: Context?,
        location: String?,
        startGame: Boolean,
        directlyStartSdk: Boolean
    )
}
