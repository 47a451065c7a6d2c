package com.tencent.news.tag.actionbar.operator

import android.content.Context
import com.tencent.news.extension.isNotTrue
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.share.ShareDialogController
import com.tencent.news.skin.core.SkinEnabledChecker
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.common.ShareButtonOperator
import com.tencent.news.tag.actionbar.ButtonDetachHelper
import com.tencent.news.utils.text.StringUtil

open class ShareOperator(params: ActionBarParams) : ShareButtonOperator(params) {

    fun setShareCount(count: Int) {
        if (count > 0) {
            shareButton?.text = StringUtil.formatInt(count)
        } else {
            shareButton?.text = "分享"
        }
    }

    override fun onDataChanged(data: ButtonData) {
        setData(data)
    }

    override fun createShareDialog(context: Context): ShareDialogController {
        val dialogController = super.createShareDialog(context)
        // The dialog is full screen unless skinning is reported disabled for this context.
        dialogController.setFullScreen(SkinEnabledChecker.isSkinDisabled(actionBar.context).isNotTrue)
        return dialogController
    }

    override fun setData(data: ButtonData) {
        super.setData(data)

        // When counts are hidden for the item the button is detached, yet the label is still reset
        // below.
        if (!SuperButtonOperator.isCountVisible(super.getItem())) {
            ButtonDetachHelper.detach(viewRef, actionBar, presenter)
        }

        setShareCount(0)
    }

    override fun getOpCode(): Int {
        return 101
    }
}
