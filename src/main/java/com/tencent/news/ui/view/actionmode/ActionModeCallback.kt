/*
 * Replaces a TextView's text-selection menu with three custom entries and runs an action on the
 * selected text when one is tapped. attachToTextView installs the callback, each prepare rebuilds
 * the menu, and a click copies the selection, opens a simple detail page with it, or runs a
 * login-gated detail open through LoginListener.
 */
package com.tencent.news.ui.view.actionmode

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.RequiresApi
import com.tencent.news.newsdetail.view.DetailRouter
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import rx.Subscriber
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.component.DimenIds
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.tip.ToastHelper2

@RequiresApi(Build.VERSION_CODES.M)
class ActionModeCallback(
    var dto: ActionModeDto
) : android.view.ActionMode.Callback2() {

    /**
     * The ids must stay distinct, since onActionItemClicked dispatches on them.
     */
    var groupId = Menu.FIRST
    var copyItemId = 1
    var typoItemId = 2
    var searchItemId = 3

    /**
     * Each handled branch finishes the mode to close the menu; returning false leaves other ids
     * unhandled.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            copyItemId -> {
                copySelectedText()
                mode?.finish()
                return true
            }

            typoItemId -> {
                searchNewsWithLogin()
                mode?.finish()
                return true
            }

            searchItemId -> {
                reportTypo()
                mode?.finish()
                return true
            }

            else -> return false
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Publishes a registrar event each time a menu is created; returning true lets the mode
        // start.
        RxRegistrar().register()
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Clearing first drops the default entries and avoids duplicates when prepare runs again.
        menu?.clear()
        menu?.add(groupId, copyItemId, 1, "复制")
        menu?.add(groupId, typoItemId, 2, "错别字")
        menu?.add(groupId, searchItemId, 3, "新闻搜索")
        return true
    }

    fun attachToTextView() {
        dto.titleView.customSelectionActionModeCallback = this
    }

    /**
     * Without focus the whole text is used. Otherwise bounds are ordered and clamped: selection
     * 7..3 gives subSequence(3, 7), and no selection (-1, -1) gives an empty string.
     */
    private fun getSelectedText(): String {
        val titleView = dto.titleView
        var selectStart = 0
        var selectEnd = titleView.length()
        if (titleView.isFocused) {
            val start = titleView.selectionStart
            val end = titleView.selectionEnd
            selectStart = start.coerceAtMost(end).coerceAtLeast(0)
            selectEnd = start.coerceAtLeast(end).coerceAtLeast(0)
        }
        return titleView.text.subSequence(selectStart, selectEnd).toString()
    }

    private fun copySelectedText() {
        DeviceInfo2.copyToClipboard(getSelectedText())
        ToastHelper2.getInstance().showIfEnabled(dto.context.getString(DimenIds.DIMEN_10))
    }

    /**
     * Users who are not logged in start a login instead; LoginListener opens the search only on
     * success.
     */
    private fun searchNewsWithLogin() {
        if (UserInfoManager.isLoggedIn()) {
            openNewsSearch()
            return
        }
        LoginHelper.loginWithType(50, LoginListener() as Subscriber<LoginEvent>)
    }

    private fun reportTypo() {
        Services.get(DetailRouter::class.java)?.openDetailSimple(
            dto.context, dto.channelId,
            getSelectedText()
        )
    }

    private fun openNewsSearch() {
        Services.get(DetailRouter::class.java)?.openDetail(
            dto.context, dto.itemId,
            getSelectedText(), ""
        )
    }


    override fun onDestroyActionMode(mode: ActionMode?) {
        // do nothing
    }

    inner class LoginListener : AbsLoginSubscriber() {
        override fun onLoginSuccess(message: String) {
            openNewsSearch()
        }

        override fun onLoginFailure(message: String) {
        }

        override fun onLoginCancel() {
        }
    }
}
