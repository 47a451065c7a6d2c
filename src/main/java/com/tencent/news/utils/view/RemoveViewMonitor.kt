/*
 * Records child views removed from a view tree between start and stop, and forwards every add and
 * remove to EventCollector. start binds itself as hierarchy listener down to maxDepth levels and
 * turns recording on; stop turns it off, reports each recorded removal as an exception and, in
 * debug mode, shows them in a toast, then clears the list.
 */
package com.tencent.news.utils.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class RemoveViewMonitor(
    private var monitoredGroup: ViewGroup,
    // 监控 ViewGroup 子视图深度，<= 0 时不开启
    private var maxDepth: Int
) : ViewGroup.OnHierarchyChangeListener {

    private var recording = false

    private val exceptions: ArrayList<IllegalRemoveViewException> = ArrayList()

    class IllegalRemoveViewException(msg: String) : Exception(msg)

    override fun onChildViewRemoved(parent: View?, child: View?) {
        // video
        EventCollector.getInstance().onChildViewRemoved(parent, child)
        if (recording) {
            exceptions.add(IllegalRemoveViewException(child.toString()))
        }
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        // video
        EventCollector.getInstance().onChildViewAdded(parent, child)
    }

    /**
     * 检查是否调用了非法的 removeView 相关 API，并上报
     */
    fun start() {
        exceptions.clear()
        // With maxDepth <= 0 nothing is bound and recording stays off.
        if (maxDepth <= 0) {
            return
        }
        bindListener(monitoredGroup, 1)
        recording = true
    }

    fun bindListener(group: ViewGroup, depth: Int) {
        group.setOnHierarchyChangeListener(this)
        // Example: with maxDepth 2, the root (depth 1) and its direct ViewGroup children (depth 2)
        // get the listener; grandchildren do not.
        if (depth + 1 > maxDepth) {
            return
        }
        group.children.mapNotNull { it as? ViewGroup }.forEach {
            bindListener(it, depth + 1)
        }
    }

    fun stop() {
        recording = false
        exceptions.forEach { AppEnv.getExceptionReporter().reportError(it) }

        if (AppUtil.isDebugMode() && exceptions.isNotEmpty()) {
            TipDisplay.showToast(exceptions.joinToString("\n", "Illegal remove view action: \n"))
        }

        exceptions.clear()
    }
}
