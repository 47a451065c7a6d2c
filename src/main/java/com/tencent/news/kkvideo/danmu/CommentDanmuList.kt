package com.tencent.news.kkvideo.danmu

import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.video.danmu.model.DanmuModel2

/**
 * 本类线程不安全，调用者需要保证方法执行过程中不会出现并发问题
 */
internal class CommentDanmuList(converter: (Comment)->DanmuModel2) {
    private lateinit var converter: (Comment)->DanmuModel2

    /**
     * 单向链表头部
     */
    private var head: DanmuNode? = null

    /**
     * 单向链表尾部
     */
    private var tail: DanmuNode? = null

    /**
     * 游标所在位置
     */
    private var cursor: DanmuNode? = null

    /**
     * 最后一个游标
     */
    private var lastReturned: DanmuNode? = null

    init {
        this.converter = converter
    }

    /**
     * Appends after tail without moving the cursor, so nodes already read are not replayed. Only
     * the first node into an empty list, or after the cursor has run past the tail, sets the cursor.
     */
    fun addAll(list: List<Comment>) {
        for (it in list) {
            val node = DanmuNode(converter(it))
            if (head == null) {
                initialize(node)
            } else {
                tail?.setNext(node)
                tail = node
                if (cursor == null) cursor = node
            }
        }
    }

    fun initialize(node: DanmuNode) {
        head = node
        tail = head
        cursor = head
    }

    fun getHead(): DanmuNode? {
        return head
    }

    fun peek(): DanmuNode? {
        return cursor
    }

    /**
     * Inserts the node at the cursor, after the node last returned by next(), so this comment is
     * the next one read.
     */
    fun add(comment: Comment) {
        val node = DanmuNode(converter(comment))
        if (head == null) {
            initialize(node)
        } else if (cursor == null) {
            tail?.setNext(node)
            tail = node
            cursor = node
        } else {
            node.setNext(cursor)
            lastReturned?.setNext(node)
            if (cursor === head) head = node
            cursor = node
        }
    }

    /**
     * Returns the node at the cursor and advances. Once past the tail it returns null and the
     * cursor stays null.
     */
    fun next(): DanmuNode? {
        val node = cursor
        lastReturned = cursor
        cursor = cursor?.getNext()
        return node
    }

    /**
     * Rewinds to head so the whole list can be read again from the start.
     */
    fun reset() {
        cursor = head
        lastReturned = null
    }
}
