/*
 * Pairs ButtonScene.THING_DETAIL with a new ThingButtonFactory per create call; the
 * @SuperButtonFactory annotation places it among the providers SuperButtonFactoryRegistry returns.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 小物品详情页底按钮
 */
@SuperButtonFactory
class ThingDetailFactoryProvider: SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> {
        return ThingButtonFactory()
    }

    override val scene: ButtonScene
        get() = ButtonScene.THING_DETAIL
}
