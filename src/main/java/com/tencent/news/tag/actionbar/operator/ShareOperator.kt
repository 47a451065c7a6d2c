/*
 * Configures an action-bar share button. The share dialog is full-screen unless SkinHelper reports
 * skins disabled. Each data update detaches the button when the item's count is not visible and
 * otherwise shows the fixed share label, since the count passed is always 0.
 */
package com.tencent.news.tag.actionbar.operator

import android.content.Context
import com.tencent.news.extension.isNotTrue
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.share.ShareDialogController
import com.tencent.news.skin.SkinHelper
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.common.ShareButtonOperator
import com.tencent.news.tag.actionbar.ButtonDetachHelper
import com.tencent.news.utils.text.StringUtil

open class ShareOperator(params: ActionBarParams) : ShareButtonOperator(params) {

    /**
     * Positive counts are formatted; zero or less shows the fixed label.
     */
    fun setShareCount(count: Int) {
        if (count > 0) {
            presenter4?.setText(StringUtil.formatInt(count))
        } else {
            presenter4?.setText("分享")
        }
    }

    override fun onDataChanged(data: ButtonData) {
        updateFrom(data)
    }

    override fun createShareDialog(context: Context): ShareDialogController {
        val dialogController = super.createShareDialog(context)
        // isNotTrue turns "skin disabled" into full-screen off and any other result into
        // full-screen on.
        dialogController.setFullScreen(SkinHelper.isSkinDisabled(actionBar.context).isNotTrue)
        return dialogController
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)

        if (!SuperButtonOperator.isCountVisible(item)) {
            // ButtonDetachHelper removes the button view when the item's count should not be
            // shown.
            ButtonDetachHelper.detach(getViewRef(), actionBar, presenter)
        }

        setShareCount(0)
    }

    override val opCode: Int
        get() {
            return 101
        }
}
