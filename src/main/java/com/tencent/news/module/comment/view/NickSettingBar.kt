/*
 * Shows a banner that prompts a logged-in user to set a nickname, deciding once, while it is
 * built, whether to show itself. A styled XML attribute sets its scene, which keys the
 * remote-config title, the per-user dismissal counter and the dialog request. Init asks canShow()
 * to check login, the remote switch, a frequency strategy and the dismissal counter; if the bar
 * shows, init records the display and reports exposure. Edit and write open the nickname dialog
 * through the CommentModuleK service, whose callbacks may hide the bar, and close hides it and
 * records the dismissal.
 */
package com.tencent.news.module.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.CommentModuleK
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.commentlist.api.CommentApiIdSet
import com.tencent.news.commentlist.api.CommentApiResIds
import com.tencent.news.commentlist.api.CommentApiStyleable
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.my.profile.event.UserProfileActionResult
import com.tencent.news.utils.debug.DebugFlags
import com.tencent.news.utils.sp.SpUtils

/**
 * 引导填充特色昵称
 * 共用控件，独立存储，外部传scene。一段时间只会出现一个nickBar
 */
class NickSettingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val tips: TextView by lazy { findViewById(CommentApiIdSet.nickTips) }
    private val edit: IconFontView by lazy { findViewById(CommentApiIdSet.nickEdit) }
    private val write: TextView by lazy { findViewById(CommentApiIdSet.nickWrite) }
    private val close: IconFontView by lazy { findViewById(CommentApiIdSet.nickClose) }
    /**
     * Looks up the remote title with the scene as suffix, e.g.
     * "small_bar_fill_nickname_tip_in_comment"; it reads scene, so it must not be accessed before
     * init assigns it.
     */
    private val title: String by lazy { RDConfig.getString("${TITLE_PRE}${scene}", TITLE_DEFAULT) }
    private val canShow: Boolean by lazy { RDConfig.getSwitch(SWITCH_NAME, true) }
    /**
     * The default is 14 * 24 * 3600 = 1,209,600, which is truncated by toLong() when strategy is
     * built with a count of 1.
     */
    private val interval: Float by lazy { RDConfig.getFloat(INTERVAL, 14f * 24 * 3600) }
    private val strategy: SpUtils.DayFrequency by lazy { SpUtils.DayFrequency(interval.toLong(), 1) }
    private val once: SpUtils.DisplayCounterStore by lazy { SpUtils.displayCounterStore }
    /**
     * Fixed at first access, so the dismissal key keeps that user; a null id makes the template
     * produce a key ending in "-null".
     */
    private val userId: String? by lazy { UserInfoManager.getUserInfo().userId }

    /**
     * Has no initializer; init sets it from the styled attribute before anything reads title or
     * the dismissal key.
     */
    private var scene: String

    init {
        LayoutInflater.from(context).inflate(CommentApiResIds.commentApiResId, this)
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup3)
        TextSizeHelper.applyTextSizeToGroup(this)
        // 场景
        val ta = context.obtainStyledAttributes(attrs, CommentApiStyleable.commentApiStyleableIds)
        // A missing attribute falls back to index 1, which toScene maps to "comment".
        scene = toScene(ta.getInt(CommentApiStyleable.commentApiStyleableIndex, 1))
        ta.recycle()
        // ui
        tips.text = title
        edit.setOnClickListener(::openNickSettingDialog)
        write.setOnClickListener(::openNickSettingDialog)
        close.setOnClickListener(::onClose)
        // Evaluated once; the strategy record and exposure report happen only when the bar is
        // shown, so later hiding does not undo them.
        val can = canShow()
        visibility = if (can) VISIBLE else GONE
        if (can) strategy.record(STRATEGY_KEY)
        if (can) report()
    }

    /**
     * Inside this function, canShow refers to the remote switch property. The debug flag skips
     * every check except login; otherwise all six conditions must hold, so an exceeded strategy
     * alone hides the bar.
     */
    private fun canShow(): Boolean =
        UserInfoManager.isLoggedIn() &&
        (DebugFlags.isForceModifyNickNameEnabled ||
        (canShow && UserInfoManager.isUsingDefaultNick() &&
         UserInfoManager.isCheckCompleted() &&
         !strategy.isExceeded(STRATEGY_KEY) &&
         !once.isExceeded("${scene}-${userId}") &&
         UserProfileActionResult.isNotForbidden()))

    /**
     * Records scene plus user, so canShow hides later bars of this scene for this user while other
     * scenes use their own counter keys.
     */
    private fun onClose(view: View) {
        setVisibility(GONE)
        once.record("${scene}-${userId}")
    }

    /**
     * Only message "0" or "1" hides the bar; nick is ignored.
     */
    private fun onSuccess(message: String, nick: String?) {
        if ("0" == message || "1" == message) {
            visibility = GONE
        }
    }

    /**
     * Only code "40020" hides the bar; other failures leave it visible.
     */
    private fun onFailed(code: String, message: String?) {
        if ("40020" == code) {
            visibility = GONE
        }
    }

    /**
     * The safe call means a null service lookup makes the click do nothing.
     */
    private fun openNickSettingDialog(view: View) {
        Services.get(CommentModuleK::class.java)
            ?.showNickSetting(view.context, scene, "nickname_change_bar", ::onFailed, ::onSuccess)
    }

    private fun report() {
        edit.reportExposure("em_nickname_change_entry")
        // Write reports the same element id as edit, but through the once variant.
        write.reportExposureOnce("em_nickname_change_entry", true)
        close.reportExposure("em_nickname_change_close")
    }

    fun applyTheme(night: Boolean) {
        SkinHelper.setViewBackgroundRes(this, if (night) AttrRes2.attrGroup3Sub13 else AttrRes2.attrGroup3Sub12)
        SkinHelper.setTextColorRes(tips, if (night) AttrRes2.attrGroup2Sub7 else AttrRes2.attrGroup2Sub6)
        SkinHelper.setTextColorRes(edit, if (night) AttrRes2.attrGroup8 else AttrRes2.attrGroup7)
        SkinHelper.setTextColorRes(write, if (night) AttrRes2.attrGroup8 else AttrRes2.attrGroup7)
        SkinHelper.setTextColorRes(close, if (night) AttrRes2.attrGroup4Sub8 else AttrRes2.attrGroup4Sub6)
    }

    /**
     * Indices 1 to 3 map to named scenes; any other value, such as 0 or 4, becomes "tab4".
     */
    private fun toScene(styleIndex: Int): String =
        when (styleIndex) {
            1 -> "comment"
            2 -> "weibo"
            3 -> "answer"
            else -> "tab4"
        }

    companion object {
        private const val INTERVAL = "small_bar_guide_fill_nick_time_interval"
        private const val SWITCH_NAME = "small_bar_guide_fill_nick_enable"
        private const val TITLE_DEFAULT = "还没昵称？特色名字能帮你吸引更多互动"
        private const val TITLE_PRE = "small_bar_fill_nickname_tip_in_"
        /**
         * A constant, so every scene shares one frequency record in the strategy.
         */
        private const val STRATEGY_KEY = "NickSettingBar"
        private const val TAG = STRATEGY_KEY
    }
}
