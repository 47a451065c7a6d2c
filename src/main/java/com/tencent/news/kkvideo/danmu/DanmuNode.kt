/*
 * A singly linked node that holds one danmu model. Lists chain nodes through setNext and walk them
 * through getNext.
 */
package com.tencent.news.kkvideo.danmu

import com.tencent.news.video.danmu.model.DanmuModel2

/**
 * 一个弹幕在队列中的一个节点
 */
internal class DanmuNode(model: DanmuModel2) {
    private lateinit var model: DanmuModel2

    /**
     * 下一个节点
     */
    private var next: DanmuNode? = null

    init {
        this.model = model
    }

    fun getModel(): DanmuModel2 {
        return model
    }

    fun getNext(): DanmuNode? {
        return next
    }

    /**
     * Passing null ends the chain here. CommentDanmuList also calls this to splice a new node in
     * ahead of the cursor.
     */
    fun setNext(node: DanmuNode?) {
        next = node
    }
}
