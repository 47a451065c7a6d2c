/*
 * Builds a task for a given request and overlay bean.
 */
package com.tencent.news.ui.overlay

interface OverlayTaskFactory {
    fun createTask(manager: OverlayRequest, bean: OverlayBean): OverlayTask
}
