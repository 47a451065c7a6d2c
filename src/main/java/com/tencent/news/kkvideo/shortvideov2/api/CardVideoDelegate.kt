/*
 * Fills in ShortVideoCardView with members that do nothing, so a card can meet the interface
 * without owning a player. Setters and actions drop their arguments, and every query shown here
 * answers false or null.
 */
package com.tencent.news.kkvideo.shortvideov2.api

import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as PageOperatorHandler
import com.tencent.news.model.pojo.Item

/**
 * 卡片接口的空实现，其余行为沿用接口默认实现
 */
class CardVideoDelegate : ShortVideoCardView {
    override fun setIsStartItem(isStart: Boolean) {
    }

    override fun setResumeLast(resume: Boolean) {
    }

    override fun isCommentListShow(): Boolean {
        return false
    }
    
    override fun autoClickLike() {
    }
    
    override fun replay() {
    }

    /**
     * The card behind this delegate holds no video of its own: it has no item, no dispatcher and
     * never plays.
     */
    override fun getData(): Item? {
        return null
    }

    override fun setPosition(position: Int) {
    }

    override fun setPageOperatorHandler(handler: PageOperatorHandler?) {
    }

    /**
     * The item is thrown away, so getData stays null even after showItem or updateItem is called.
     */
    override fun showItem(item: Item?, playImmediate: Boolean) {
    }

    /**
     * Stays false even when showItem asked for playImmediate, since no playback is ever started.
     */
    override fun isPlaying(): Boolean {
        return false
    }

    override fun getEventDispatcher(): ViewGroupDispatcher? {
        return null
    }

    override fun updateItem(item: Item) {
    }
}
