/*
 * Base class for video action-bar buttons. onClick passes each click through throttling and the
 * video cell's pre-handling, and only then hands it to the subclass's performClickAction. The cell
 * is the button context cast to VideoCellActions, so every cell step is skipped for any other
 * context. It also lets subclasses detach or reattach their view through the action bar's
 * listener.
 */
package com.tencent.news.superbutton.operator.video

import android.view.View
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.superbutton.operator.ButtonOperatorBase
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.video.list.cell.VideoCellActions

/**
 * 视频操作按钮的基类
 */
abstract class BaseVideoOperator(params: ActionBarParams) :
    ButtonOperatorBase(params) {

    override fun onClick(v: View) {
        // Rapid-click filtering and detail pre-handling run only while this experiment check
        // returns false; otherwise the click goes straight to the cell's own pre-dealing.
        if (!ClientExpHelper.isBlockVideoActionTouchClosed()) {
            if (ClickThrottleUtils.isRapidClick()) return
            if (handleVideoCellAction()) return
        }
        // If the cell consumes the click here, the subclass action never runs.
        if (getVideoCell()?.onPreDealClick().isTrue()) return
        performClickAction(v)
    }

    /**
     * 视频Cell未在播放时，交由视频Cell预处理点击
     * @return true 说明点击已被处理
     */
    fun handleVideoCellAction(preDeal: Boolean = false): Boolean {
        // Short-circuits: the cell's detail pre-handling is only asked when the cell reports
        // playing (the detail cells always do); a null cell yields false.
        return !isCellAvailable() && getVideoCell()?.isDetailPreDealClick(preDeal).isTrue()
    }

    /**
     * 视频Cell是否未在播放
     */
    fun isCellAvailable() = getVideoCell()?.isPlaying().isNotTrue()

    /**
     * 获取视频Cell对象
     */
    fun getVideoCell() = buttonContext as? VideoCellActions

    /**
     * 点击回调实现方法
     */
    abstract fun performClickAction(v: View)

    /**
     * 将操作栏的按钮移除
     */
    fun detachOperatorButton() {
        view?.let {
            // When no superButtonListener is set, the presenter is hidden instead.
            actionBar.superButtonListener?.detachButton(it) ?: presenter?.hide()
        }
    }

    /**
     * 将按钮添加回操作栏
     */
    fun attachOperatorButton() {
        view?.let {
            // Attaching uses the same fallback as detaching, so without a listener the presenter
            // is hidden here too.
            actionBar.superButtonListener?.attachButton(it) ?: presenter?.hide()
        }
    }

    open val footerText: String
        get() {
            // Uses the cell id, or "timelineCellFooter" when there is no cell or its id is null.
            return getVideoCell()?.getCellId() ?: "timelineCellFooter"
        }
}
