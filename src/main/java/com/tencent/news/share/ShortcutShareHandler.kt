/*
 * Share channel that offers an "add to desktop" menu item (type 77) and, when it is chosen, asks
 * ShortcutService to create a home-screen shortcut. handleBatchShare appends the item only when
 * canShare passes, meaning the type is 77 and the shortcut info has non-empty icon, id, name and
 * scheme. handleShareResult later receives the chosen type, starts the shortcut request, dismisses
 * the dialog and reports the selection back to the controller. The shortcut result comes back
 * through an Action1 callback, which shows either a success dialog or a failure dialog.
 */
package com.tencent.news.share

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.shortcuts.ShortcutService
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import rx.functions.Action1

/**
 * Registered with the router as a non-singleton ShareChannelListener, so instances do not share
 * their shareItem and position state.
 */
@Service(implName = "sendShortCut", service = ShareChannelListener::class, singleton = false)
class ShortcutShareHandler : AbstractShareHandler() {
    override fun isOptionVisible(item: ShareMenuItem?): Boolean = true

    override fun isOptionDisabled(item: ShareMenuItem?): Boolean = false

    override fun isChannelVisible(channel: Int): Boolean = false

    override fun handleShareResult(type: Int, flag: Boolean, data: ShareData): Boolean {
        // 77: 添加到桌面
        if (type != 77) return false
        // Missing shortcut info means the event is not consumed. Without a bound controller, the
        // event is still reported as handled, but nothing happens.
        val shortCutInfo = data.mShortCutInfo ?: return false
        val shareItem = shareItem ?: return true
        shareItem.context?.let { context ->
            addToDesktop(context, shortCutInfo.id, shortCutInfo.name, shortCutInfo.desc, shortCutInfo.scheme, shortCutInfo.icon) {
                if (it) {
                    showAddedDialog(context)
                } else {
                    showAddFailedDialog(context)
                }
            }
        }
        // Dismissal and applyShareSelection run without waiting for the shortcut callback, so the
        // result dialogs rely on the captured context.
        shareItem.dismiss()
        shareItem.applyShareSelection(type, flag, shareItem.shareItem, "", "", false)
        return true
    }

    override fun handleBatchShare(type: Int, items: MutableList<ShareMenuItem>, data: ShareData?): Boolean {
        val canShare = canShare(type, data)
        if (canShare) {
            items.add(
                ShareMenuItem(77,
                    "添加到桌面",
                    ResourceIdTable.icon_share_add_desktop,
                    AttrRes2.attrGroup4Sub6,
                    ShareIconRes.shareIconResId
                )
                    .setSubTitle("em_add_to_desk")
            )
        }
        return canShare
    }

    fun canShare(type: Int, data: ShareData?): Boolean {
        if (data == null || data.mShortCutInfo == null) return false
        val shortCutInfo = data.mShortCutInfo ?: return false
        if (type != 77) return false
        return StringUtil.allNotEmpty(shortCutInfo.icon, shortCutInfo.id, shortCutInfo.name, shortCutInfo.scheme)
    }

    fun addToDesktop(
        context: Context,
        id: String,
        name: String,
        desc: String,
        scheme: String,
        icon: String,
        action: Action1<Boolean>
    ) {
        // The service is looked up by the interface class and the "_default_impl_" name. If the
        // lookup returns null, no shortcut is added and the action never fires.
        require(ShortcutService::class.java.isInterface) { "receiver must be interface" }
        val service = Services.get(ShortcutService::class.java, "_default_impl_", null)
        service?.addShortcut(context, id, name, desc, scheme, icon, action)
    }

    fun showAddedDialog(context: Context) {
        DialogBuilder.createDialogBuilder(context).setTitle("已尝试添加到桌面")
            .setMessage("若添加失败，请前往系统设置，为示例应用打开\"创建桌面快捷方式\"权限")
            .setNeutralButton("我知道了") { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    fun showAddFailedDialog(context: Context) {
        DialogBuilder.createDialogBuilder(context).setTitle("添加失败")
            .setMessage("请前往系统设置，为示例应用打开\"创建桌面快捷方式\"权限")
            .setNeutralButton("我知道了") { dialog, _ ->
                dialog.dismiss()
            }.show()
    }


}
