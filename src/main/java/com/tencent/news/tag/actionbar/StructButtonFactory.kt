/*
 * Registers, through the SuperButtonFactory annotation, a button factory for the STRUCT_PAGE
 * scene. Each create() call returns a new StructActionButtonFactory wrapping a new
 * TagActionButtonFactory.
 */
package com.tencent.news.tag.actionbar

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.arch.struct.adapter.StructActionButtonFactory
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.factory.SuperButtonCreator
import com.tencent.news.superbutton.factory.SuperButtonFactory
import com.tencent.news.superbutton.factory.SuperButtonFactoryContract

@SuperButtonFactory
class StructButtonFactory : SuperButtonFactoryContract {

    override fun create(): SuperButtonCreator<ButtonData> {
        return StructActionButtonFactory(TagActionButtonFactory())
    }

    override val scene: ButtonScene
        get() = ButtonScene.STRUCT_PAGE
}
