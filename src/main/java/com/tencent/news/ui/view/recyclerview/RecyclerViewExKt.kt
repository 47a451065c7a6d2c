/*
 * Holds helpers for RecyclerView setup and frame timing. runOnFirstFrame waits for a data change,
 * then registers a one-shot pre-draw listener that runs the caller's action and removes both
 * listeners. A view tag stops later calls from adding a second set. setupLinearList installs a
 * vertical linear layout with SpacingItemDecoration. postIfNotComputingLayout defers work only
 * while a layout pass is running.
 */
@file:JvmName("RecyclerViewExKt")

package com.tencent.news.ui.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.ui.component.ViewIds
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 处理第一帧绘制
 */
fun RecyclerView.runOnFirstFrame(action: () -> Unit) {
    // The tag is set only after a data-change observer is registered, so a later call that finds
    // the tag returns here.
    val isListenDataChanged = this.getTag(ViewIds.tag_first_frame_listener) as? Boolean
    // 如果已添加数据变化监听，则无需重复添加
    if (isListenDataChanged == true) return

    // 添加一次 PreDraw 监听
    val preDrawListener = OnPreDrawAction()
    // 是否已添加监听
    val isAdd = AtomicBoolean(false)
    // 列表数据变化监听
    val dataListener = RecyclerViewEx.DataChangeObserver {
        // 添加 PreDraw 监听
        addPreDrawListenerOnce(isAdd, this, preDrawListener)
    }

    // The tag is never reset after the action runs, so later calls on this view return without
    // doing anything.
    preDrawListener.setAction {
        // 执行传入的回调
        action()
        // 移除监听
        (this as? RecyclerViewEx)?.removeDataChangeObserver(dataListener)
        this.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    // 添加列表数据变化监听
    (this as? RecyclerViewEx)?.addDataChangeObserver(dataListener)
    // 设置tag，表示已监听数据变化
    this.setTag(ViewIds.tag_first_frame_listener, true)
}

/**
 * 只添加一次PreDraw监听
 */
fun addPreDrawListenerOnce(
    isAdd: AtomicBoolean,
    recyclerView: RecyclerView,
    action: OnPreDrawAction
) {
    // 如果已添加监听，则不再重复添加
    if (!isAdd.getAndSet(true)) {
        // getAndSet lets only the first data change add the listener; further changes before the
        // draw add nothing.
        recyclerView.viewTreeObserver.addOnPreDrawListener(action)
    }
}

fun RecyclerView.setupLinearList(
    context: Context,
    decorationSpaceInPixel: Int,
    firstItemTopSpace: Int = 0,
    lastItemBottomSpace: Int = 0,
) {
    this.layoutManager = LinearLayoutManager(context)
    this.addItemDecoration(
        SpacingItemDecoration(
            spacing = decorationSpaceInPixel,
            firstItemTopOffset = firstItemTopSpace,
            lastItemBottomOffset = lastItemBottomSpace
        )
    )
}

/**
 * 如果 [RecyclerView] 正在计算布局，则通过 [RecyclerView.post] 执行操作，否则直接运行
 */
fun RecyclerView?.postIfNotComputingLayout(runnable: Runnable) {
    // A null receiver counts as not computing layout, so the runnable runs at once on the calling
    // thread.
    if (this?.isComputingLayout == true) this.post(runnable) else runnable.run()
}
