/*
 * Ties the VERTICAL_DETAIL scene to MultiTypeButtonFactory, and each call to create returns a new
 * instance.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 竖版视频详情页按钮
 */
@SuperButtonFactory
class VerticalDetailButtonFactory : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> = MultiTypeButtonFactory()

    override val scene: ButtonScene get() = ButtonScene.VERTICAL_DETAIL
}
