/*
 * Provider contract: a scene to match on, and create to build that scene's button creator.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 对外协议类
 */
interface SuperButtonFactoryContract {
    val scene: ButtonScene

    fun create(): SuperButtonCreator<ButtonData>
}
