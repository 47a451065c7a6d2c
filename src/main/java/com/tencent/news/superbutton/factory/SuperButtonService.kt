/*
 * Implements ActionButtonProvider by passing every request unchanged to
 * SuperButtonFactory2.createButton with the same params, scene and style. It holds no state, and a
 * null result from that call reaches the caller as is.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.ActionButtonProvider

@Service
class SuperButtonService : ActionButtonProvider {
    override fun createActionButton(
        params: ActionBarParams,
        scene: ButtonScene,
        style: ActionButtonStyle
    ): ButtonView<ButtonData>? {
        return SuperButtonFactory2.createButton(params, scene, style)
    }
}
