/*
 * Pairs ButtonScene.MSG_LIST with a new CommentButtonCreator per create call, and carries the
 * @SuperButtonFactory annotation whose class name the registry queries.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 消息列表使用的创建底按钮的工厂
 */
@SuperButtonFactory
class MsgListFactoryProvider : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> {
        return CommentButtonCreator()
    }

    override val scene: ButtonScene
        get() = ButtonScene.MSG_LIST
}
