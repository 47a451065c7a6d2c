/*
 * Pairs ButtonScene.MAJOR_WEIBO_LIST with WeiboSuperButtonFactory, building a new factory on each
 * create call, and is found by the registry through its @SuperButtonFactory annotation.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * MAJOR_WEIBO_LIST 场景底按钮
 */
@SuperButtonFactory
class MajorWeiboListFactoryProvider: SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> {
        return WeiboSuperButtonFactory()
    }

    override val scene: ButtonScene
        get() = ButtonScene.MAJOR_WEIBO_LIST
}
