/*
 * Hosts a list action bar inside a Hippy frame layout, choosing by bar id between a message-list
 * holder and one built by the factory. The controller calls createActionBar first and then
 * setCommentData or setItemData. Both bind calls do nothing while no bar exists or the factory
 * returned null. Attaching to a window requests operator handler injection, and the factory bar's
 * operator reads that handler back as its list item host.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.list.component.QNHippyFrameLayout
import com.tencent.news.hippy.list.getChlid
import com.tencent.news.hippy.list.getPosition
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.operator.LottieButtonOperator
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.type.ActionBarItemFactory
import com.tencent.news.ui.listitem.type.MsgListActionBarHolder

/**
 * hippy的操作栏, 用与目前的待评论消息列表页顶部是的操作栏和目前的
 * 评论点赞, 转发。同时，后续也可以用于其他类型新闻卡片，比如列表页微博型卡片的操作栏
 */
class QNActionBar(context: Context) : QNHippyFrameLayout(context) {
    var actionBar: AbsListActionBarHolder? = null

    private fun createMsgActionBar(): MsgListActionBarHolder {
        val msgActionBar = MsgListActionBarHolder(ActionBarParams(nativeContext, object : ButtonContext {
        }), this)
        return msgActionBar
    }

    private fun createWeiboActionBar(): AbsListActionBarHolder? {
        val weiboActionBar = ActionBarItemFactory.createActionBarItem(
            ActionBarParams(
                nativeContext,
                object : LottieButtonOperator {
                    override fun getListItem(): ListItemHost? {
                        // The handler is read on each call rather than captured, so one injected
                        // after creation is still found; a handler that is not a ListItemHost
                        // yields null.
                        return this@QNActionBar.operatorHandler as? ListItemHost
                    }

                    override fun setLottieView(lottieView: LottieAnimationView?) {
                    }

                    override fun stopAnimation() {
                    }
                }
            ),
            this
        )
        return weiboActionBar
    }

    fun createActionBar(barId: String, layoutMode: String) {
        // A barId matching the "msg_list" style gets the message holder and any other id gets the
        // factory bar; each call replaces the previous holder.
        actionBar = if (barId.isListBarStyleMatch("msg_list")) {
            createMsgActionBar()
        } else {
            createWeiboActionBar()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestOperatorHandlerInjection()
    }

    fun setCommentData(comment: Comment, jsValue: HippyMap) {
        // Binds the comment together with a new empty Item and the values taken from the map by
        // getChlid and getPosition.
        actionBar?.bindData(ButtonData(Item(), jsValue.getChlid(), jsValue.getPosition(), comment))
    }

    fun setItemData(item: Item, jsValue: HippyMap) {
        actionBar?.bindItem(item, jsValue.getChlid(), jsValue.getPosition())
    }
}
