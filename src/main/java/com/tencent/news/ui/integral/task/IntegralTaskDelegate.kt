/*
 * Each overridden IntegralTaskApi method forwards its arguments unchanged to one static call on
 * IntegralTaskHelper, and the behavior property builds a helper listener. The class keeps no state
 * of its own, so any ordering or side effects come from IntegralTaskHelper.
 */
package com.tencent.news.ui.integral.task

import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.integral.IntegralTaskApi
import rx.functions.Action0

/**
 * 积分任务接口实现类
 */
@Service
class IntegralTaskDelegate : IntegralTaskApi {

    /**
     * The override names do not match the helper methods they call (for example dismiss calls
     * addDefaultTaskPoints), so trace behavior through the helper call, not the override's name.
     */
    override fun runWithIdAndItem(action: Action0?, taskId: String?, item: Item?) {
        IntegralTaskHelper.addUserAndItemPoints(action, taskId, item)
    }

    override fun runWithId(action: Action0?, taskId: String?) {
        IntegralTaskHelper.bindUserPoints(action, taskId)
    }

    override fun runWithItemFirst(item: Item?, action: Action0?) {
        IntegralTaskHelper.addItemCompletionPoints(item, action)
    }

    override fun runCallback(action: Action0?) {
        IntegralTaskHelper.addShareTaskPoints(action)
    }

    override fun dismiss() {
        IntegralTaskHelper.addDefaultTaskPoints()
    }

    override fun showTaskDialog(item: Item?, action: Action0?, triggerType: String?, source: String?) {
        IntegralTaskHelper.addItemAndUserPoints(item, action, triggerType, source)
    }

    override fun showMessage(message: String?) {
        IntegralTaskHelper.addUserPoints(message)
    }

    override fun navigateWithItem(action: Action0?, item: Item?) {
        IntegralTaskHelper.addReadTaskPoints(action, item)
    }

    override fun runWithTaskId(action: Action0?, taskId: String?) {
        IntegralTaskHelper.addBoundTaskPoints(action, taskId)
    }

    override fun jumpWithItem(action: Action0?, item: Item?) {
        IntegralTaskHelper.addItemTaskPoints(action, item)
    }

    override fun runWithScheme(action: Action0?, scheme: String?) {
        IntegralTaskHelper.addKeyedTaskPoints(action, scheme)
    }

    /**
     * Each read of behavior creates a new TopicLoginListener, so two reads never return the same
     * instance and caching or comparing by identity will not match.
     */
    override val behavior: BehaviorMarker
        get() = IntegralTaskHelper.TopicLoginListener()
}
