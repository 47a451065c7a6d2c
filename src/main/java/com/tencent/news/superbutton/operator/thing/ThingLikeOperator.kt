/*
 * Runs a like button variant whose count label uses the "好问题" wording in place of the base like
 * text. bind first runs the base binding, then sets up a Lottie placeholder presenter so that it
 * shows text and can be selected. updateLottieText swaps the placeholder text on presenter3
 * according to the selected state.
 */
package com.tencent.news.superbutton.operator.thing

import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.common.CommonZanOperator

class ThingLikeOperator(actionBar: ActionBarParams) : CommonZanOperator(actionBar) {

    override fun getZanText(number: Int, item: Item?, isLike: Boolean): String {
        return SuperButtonOperator.getCountLabel(number, item, isLike, "好问题")
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, button: ButtonView<ButtonData>) {
        super.bind(presenter, button)

        // Only Lottie placeholder presenters get these text keys and the visibility and selectable
        // flags; other presenters keep the base setup.
        if (presenter is LottiePlaceholder) {
            presenter.setLottieText(
                mapOf(
                    "TEXT01" to "",
                    "TEXT02" to "",
                )
            )
            presenter.setTextVisibility(true)
            presenter.setSelectable(true)
        }
    }

    /**
     * Selected shows lottieText2 and unselected shows lottieText1; both calls are skipped while
     * presenter3 is null.
     */
    override fun updateLottieText(selected: Boolean, lottieText1: String, lottieText2: String) {
        presenter3?.selected(selected)
        presenter3?.setPlaceholderText(if (selected) lottieText2 else lottieText1)
    }
}
