/*
 * Ties the CARE_VIDEO scene to CareButtonFactory, and each call to create returns a new instance.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene

import com.tencent.news.list.action_bar.ButtonData

/**
 * 关注页视频按钮
 */
@SuperButtonFactory
class CareVideoButtonFactory : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> = CareButtonFactory()

    override val scene: ButtonScene
        get() = ButtonScene.CARE_VIDEO
}
