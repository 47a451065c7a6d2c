/*
 * Builds a popup panel by inflating a layout into this LinearLayout and wiring four click targets,
 * each of which reports the click to EventCollector before and after its action and then closes
 * the dialog given to bindDialog. The avatar-frame target opens a fixed route string. The avatar
 * target either runs CpProfileChecker or opens the profile route, chosen by the flag from setIsOM.
 * Until bindDialog is called, every handler still acts but leaves the dialog open.
 */
package com.tencent.news.ui.cp.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.biz.user.UserResIdsB
import com.tencent.news.biz.user.UserResIdsC
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.cp.loader.CpProfileChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 切换头像弹窗
 */
class AvatarSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * These lazy lookups resolve on first read, which happens in init after the inflate call;
     * reading them before inflation would find no view.
     */
    private val modifyAvatarFrame: View by lazy { findViewById(UserResIdsB.userIdC12) }
    private val modifyAvatar: View by lazy { findViewById(UserResIdsB.userIdC11) }
    private val cancel: View by lazy { findViewById(ResIds.cancel) }
    private val dismissArea: View by lazy { findViewById(UserResIdsB.userIdA03) }

    /**
     * Defaults to false, so until setIsOM(true) the avatar target opens the profile route.
     */
    private var isOM = false

    /**
     * Stays null until bindDialog, so each handler's dismiss call does nothing before then.
     */
    private var dialog: Dialog? = null

    init {
        LayoutInflater.from(context).inflate(UserResIdsC.userResIdK01, this)

        modifyAvatarFrame.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestFromString(context, "qqnews://article_9527?nm=NEWSJUMP_91045").open()
            dialog?.dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }

        modifyAvatar.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // The flag is read at click time, so setIsOM can be called after construction and
            // still take effect.
            if (isOM) {
                CpProfileChecker.startCheck(context)
            } else {
                RouterFacade.requestFromString(context, "/user/my/profile").setRequestCode(102).open()
            }
            dialog?.dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }

        cancel.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            dialog?.dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }

        // Behaves the same as cancel: it only closes the dialog and reports the click.
        dismissArea.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            dialog?.dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    fun bindDialog(dialog: Dialog) {
        this.dialog = dialog
    }

    fun setIsOM(isOM: Boolean) {
        this.isOM = isOM
    }
}
