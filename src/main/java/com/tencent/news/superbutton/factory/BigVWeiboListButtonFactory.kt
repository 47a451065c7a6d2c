/*
 * Ties the BIG_V_WEIBO_LIST button scene to WeiboButtonFactory, and each call to create builds a
 * new creator.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 大V微博列表
 */
@SuperButtonFactory
class BigVWeiboListButtonFactory : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> = WeiboButtonFactory()

    override val scene: ButtonScene
        get() = ButtonScene.BIG_V_WEIBO_LIST
}
