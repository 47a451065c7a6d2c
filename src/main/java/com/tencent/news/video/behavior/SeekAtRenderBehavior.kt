package com.tencent.news.video.behavior

/**
 * 首帧渲染时 seek 的场景行为.
 *
 * 与 DefaultBehavior 的区别:
 * - seekAtRender = true
 * - applySkipStart(): 继承 DefaultBehavior 的默认实现
 */
object SeekAtRenderBehavior : DefaultBehavior(name = "SeekAtRender", seekAtRender = true)
