/*
 * Registers MorningPostButtonFactory, via the @SuperButtonFactory annotation and
 * SuperButtonFactoryContract, for ButtonScene.ANY_POST_724; create builds a new factory on every
 * call.
 */
package com.tencent.news.biz.morningpost.view.superbutton

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.factory.SuperButtonCreator
import com.tencent.news.superbutton.factory.SuperButtonFactory
import com.tencent.news.superbutton.factory.SuperButtonFactoryContract

@SuperButtonFactory
class MorningPostButtonFactoryProvider : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> = MorningPostButtonFactory()

    override val scene: ButtonScene
        get() = ButtonScene.ANY_POST_724
}
