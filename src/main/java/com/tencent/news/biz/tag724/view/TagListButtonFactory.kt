/*
 * Factory marked with SuperButtonFactory for the TAG_LIST_724 scene. Each create call returns a
 * new AnimButtonFactory, so buttons in that scene follow its opType rule.
 */
package com.tencent.news.biz.tag724.view

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.factory.SuperButtonCreator
import com.tencent.news.superbutton.factory.SuperButtonFactoryContract
import com.tencent.news.superbutton.factory.SuperButtonFactory

/**
 * 动画版本的超级按钮
 */
@SuperButtonFactory
class TagListButtonFactory : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> {
        return AnimButtonFactory()
    }

    override val scene: ButtonScene
        get() = ButtonScene.TAG_LIST_724
}
