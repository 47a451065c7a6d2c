/*
 * Builds a list of selectable push-frequency rows from remote configuration and keeps one choice
 * checked. init first reads a group id, then the NotifyGuideWuWeiConfig entry for that group, and
 * only when both are present builds one SettingItemView2 per text line. A click checks that row,
 * writes its index to NotifyGuidePrefs, posts the 1-based choice to the server and turns push on
 * if it is off. The saved index in NotifyGuidePrefs is the shared state: it is read back when rows
 * are built, so a reopened view shows the last choice. Subclasses can override the two config
 * getters to supply other data.
 */
package com.tencent.news.usergrowth.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.constants.UrlConstants
import com.tencent.news.log.LogFacade
import com.tencent.news.model.NotifyGuideWuWeiConfig
import com.tencent.news.settings.MenuIds
import com.tencent.news.share.ShareIconIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.ui.view.settingitem.SettingItemView2
import com.tencent.news.usergrowth.controller.NotifyGuidePrefs
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.renews.network.base.command.TNRequest

/**
 * 设置通知推送频率
 */
open class PushFrequencySettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PushFrequencySettingView"
    }


    /**
     * 初始化视图
     */
    fun init(): Boolean {
        // Each failed step logs and returns false before any row is touched, so the caller can
        // skip showing the view.
        val data = getWuWeiConfig()
        if (data == null) {
            LogFacade.error(TAG, "未获取到无为配置信息 null")
            return false
        }

        val groupId = getNotificationPopupCopyWriting()
        if (StringUtil.isEmpty(groupId)) {
            LogFacade.error(TAG, "未获取到无为配置信息 groupId:$groupId")
            return false
        }

        val value = data.getConfig(groupId)
        // An entry with no text lines counts as missing config, so init never builds an empty
        // list.
        if (value == null || value.androidText.isNullOrEmpty()) {
            LogFacade.error(TAG, "未获取到无为配置信息 data")
            return false
        }
        addItemViews(value)
        return true
    }

    open fun getNotificationPopupCopyWriting(): String {
        return RemoteConfigValues.getNotificationPopupCopywriting()
    }

    open fun getWuWeiConfig(): NotifyGuideWuWeiConfig? {
        return AppEnv.getConfig().configManager.getConfig(NotifyGuideWuWeiConfig::class.java)
    }

    fun addItemViews(data: NotifyGuideWuWeiConfig.Data) {
        // Clearing first means calling this again replaces the rows instead of appending to them.
        removeAllViews()
        val androidText = data.androidText
        if (CollectionUtils.isEmpty(androidText)) return

        for (i in 0 until androidText.size) {
            val settingItemView2 = SettingItemView2(context)
            // 以 tag -101 记录选项序号
            settingItemView2.setTag(-101, i)
            settingItemView2.setLeftDesc(androidText[i])
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            addView(settingItemView2, params)
            ViewUtils.setClickListenerSafe(settingItemView2) {
                if (it is SettingItemView2) {
                    // The index is read back from the tag rather than captured from i, so the
                    // row's own tag is what gets selected, saved and reported.
                    val tagIndex = getTagIndex(it)
                    selectIndex(tagIndex)
                    //立即存储
                    saveSelectIndex(tagIndex)
                    reportSubmit(tagIndex)
                    // Choosing any frequency also makes sure push is enabled, since a frequency
                    // means nothing with push off.
                    checkNewsSwitch()
                }
            }
        }
        val hasSelectIndex = NotifyGuidePrefs.instance.getSelectIndex()
        // A saved -1 is applied, which leaves every row unchecked; an index past the end, for
        // example 4 with three rows, is ignored and the rows keep their default icons.
        if (hasSelectIndex == -1 || (hasSelectIndex in 0 until childCount)) {
            LogFacade.error(TAG, "初始选择 hasSelectIndex$hasSelectIndex")
            selectIndex(hasSelectIndex)
        }
    }


    /**
     * 检查推送配置的状态
     */
    fun checkNewsSwitch() {
        // Only acts when push is off; if it is already on, neither the switch nor the toast is
        // touched.
        if (!SettingObservable.getInstance().settingInfo.isIfPush) {
            //强行开启SwitchButton
            PushSwitchHelper.applyPushSetting(null, true)
            ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(MenuIds.LOCAL_PUSH_TIP))
        }
    }

    private fun showCheckBox(settingItemView2: SettingItemView2?, isSelect: Boolean) {
        if (settingItemView2 == null) return
        // Rows without a right icon are skipped silently.
        settingItemView2.rightIcon?.apply {
            visibility = View.VISIBLE
            if (isSelect) {
                SkinHelper.setImageViewRes(this, ShareIconIds.checkedIcon)
                ViewUtils.setContentDescriptionValue(this, "已选中")
            } else {
                SkinHelper.setImageViewRes(this, ShareIconIds.uncheckedIcon)
                ViewUtils.setContentDescriptionValue(this, "未选中")
            }
        }
    }

    fun getTagIndex(settingItemView2: SettingItemView2): Int {
        // Gives -1 when the tag is absent or not an Int, which selectIndex treats as "nothing
        // selected".
        return settingItemView2.getTag(-101) as? Int ?: -1
    }

    fun selectIndex(index: Int) {
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is SettingItemView2) {
                val childIconIndex = getTagIndex(childView)
                // The index != -1 guard stops an untagged row, whose index is also -1, from being
                // checked by selectIndex(-1).
                if (childIconIndex == index && index != -1) {
                    showCheckBox(childView, true)
                } else {
                    showCheckBox(childView, false)
                }
            }
        }
    }

    fun saveSelectIndex(index: Int) {
        // Every negative value is stored as -1, the same "no choice" value that addItemViews
        // restores.
        val mIndex = if (index < 0) -1 else index
        NotifyGuidePrefs.instance.setSelectIndex(mIndex)
    }

    /**
     * 接口上报
     */
    fun reportSubmit(index: Int) {
        // The server gets a 1-based choice: index 0 is sent as "1", index 2 as "3", and any
        // negative index as -1.
        val userAction = if (index < 0) -1 else (index + 1)
        // The request is started without a callback, so its result and any failure are not handled
        // here.
        TNRequest.PostRequest<Any>(UrlConstants.readHostUrl + "i/doraemon")
            .addBodyParam("channel_key", "http-newspush-userauth-back")
            .addBodyParam("userAction", "$userAction")
            .build().start()
    }
}
