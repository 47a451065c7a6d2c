/*
 * Lottie-backed like button for video pages that keeps the Lottie selected state in step with the
 * vote. Binding makes the button selectable, attaching replays the current data, and each update
 * runs the base logic and then applies a fixed vertical offset. Both text hooks are empty, so only
 * the base count text and the Lottie selection change.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.view
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 视频页面的赞操作按钮
 */
class VideoZanLottieOperator(
    private val footerTag: String,
    params: ActionBarParams,
    button: LottiePlaceholder<ButtonData>
) : VideoZanOperator(params, button) {

    /**
     * Clears the selected state once a like is saved; a following updateZanText call sets it again
     * from the voted flag.
     */
    override fun saveZanSuccess() {
        super.saveZanSuccess()
        lottieButton.selected(false)
    }

    override fun updateZanText(voteCnt: Int, voted: Boolean) {
        super.updateZanText(voteCnt, voted)
        lottieButton.selected(voted)
    }

    override fun onDataChanged(data: ButtonData) {
        updateFrom(data)
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        // 支持按钮选中
        lottieButton.setSelectable(true)
    }

    /**
     * Re-applies the last data after attach so the selection and offset match it; with no data yet
     * nothing happens.
     */
    override fun onAttached() {
        super.onAttached()
        data?.let { updateFrom(it) }
    }

    override fun showZanButton() {
        // "赞" 和 未点赞时的数字 一起显示
    }

    override fun setLottieTexts(textBeforeClick: String, textAfterClick: String) {
        // 不设置 lottie 文字
    }

    /**
     * The offset is written after the base update so it is the last write to translationY.
     */
    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        view?.view?.translationY = DimenUtils.getDimen(ResourceIds.resId140).toFloat()
    }

    override val footerText: String
        get() = footerTag
}
