/*
 * Registers, through the @SuperButtonFactory annotation that the registry queries, a provider that
 * pairs ButtonScene.HALF_PAGE_SMALL with a new VideoFloatBarButtonFactory on each create call.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * HALF_PAGE_SMALL 场景使用的创建底按钮的工厂
 */
@SuperButtonFactory
class HalfPageSmallFactoryProvider : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> {
        return VideoFloatBarButtonFactory()
    }

    override val scene: ButtonScene
        get() = ButtonScene.HALF_PAGE_SMALL
}
