/*
 * Registers the approve button factory for the QA_USER_CENTER scene through the
 * @SuperButtonFactory annotation; each create call returns a new QaApproveButtonFactory.
 */
package com.tencent.news.qa.mine.view

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.factory.SuperButtonCreator
import com.tencent.news.superbutton.factory.SuperButtonFactory
import com.tencent.news.superbutton.factory.SuperButtonFactoryContract

@SuperButtonFactory
class QaApproveButtonFactoryProvider : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> = QaApproveButtonFactory()
    override val scene: ButtonScene get() = ButtonScene.QA_USER_CENTER
}
