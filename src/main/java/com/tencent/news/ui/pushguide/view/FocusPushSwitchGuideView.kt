/*
 * Shows a guide card after a follow, reservation, post or subscription, with a switch for topic
 * push. bindData stores the trigger type, writes the title and description, paints the switch and
 * registers report elements. Tapping the switch flips a shared flag, repaints it and rewrites the
 * text. Confirm and close both go through hide, which saves the flag to push settings. Views are
 * looked up in initView and touched only through safe calls, so a missing view is skipped.
 */
package com.tencent.news.ui.pushguide.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportView
import com.tencent.news.biz.push.PushDrawableIds
import com.tencent.news.biz.push.PushLayoutIds
import com.tencent.news.biz.push.PushViewIds
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.lang.MapBuilder

/**
 * 关注推送引导卡片
 */
open class FocusPushSwitchGuideView : PushGuideBaseViewModeA {

    /**
     * Picks the title and description branch in setTitleAndDesc and goes out as the
     * window_push_from report param; an unlisted value gives an empty description.
     */
    private var focusPushType: String = "user_focus"

    private var descTextView: TextView? = null
    private var switchCheckBox: ImageView? = null
    private var confirmBtn: Button? = null
    private var closeBtn: IconFontView? = null

    /**
     * Read by the text, the switch icon, hide and the button's dynamic report param; starting true
     * means push is enabled on close unless the user switches it off.
     */
    @Volatile
    private var checkBoxSelected = true//开关默认是打开的

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun getLayoutId(): Int {
        return PushLayoutIds.pushLayoutId3
    }

    override fun initView() {
        super.initView()
        // Any id missing from the layout leaves its field null, and later calls on it do nothing.
        descTextView = findViewById(PushViewIds.pushViewId5)
        switchCheckBox = findViewById(ResIds.switchCheckBoxId)
        confirmBtn = findViewById(ResIds.confirmBtnId)
        closeBtn = findViewById(ResIds.closeBtnId)
    }

    override fun initListener() {
        // Order matters: the flag flips first so the repaint and the new text both see the new
        // state.
        switchCheckBox?.setOnClickListener {
            checkBoxSelected = !checkBoxSelected
            updateCheckBoxState()
            onCheckboxStateChanged()
        }
        // Confirm and close behave the same, so the push setting is applied whichever one the user
        // taps.
        confirmBtn?.setOnClickListener {
            hide(false)
        }
        closeBtn?.setOnClickListener {
            hide(false)
        }
    }

    /**
     * May be called again with another type; the switch state is kept, not reset.
     */
    fun bindData(focusPushType: String) {
        this.focusPushType = focusPushType
        setTitleAndDesc()
        updateCheckBoxState()
        bindAutoReport()
    }

    override fun onViewFullShow() {
        PageReport.traversePage(mRoot)
    }

    /**
     * The on state goes through SkinHelper so it follows the skin, while the off state sets a
     * plain resource.
     */
    private fun updateCheckBoxState() {
        if (checkBoxSelected) {
            SkinHelper.setViewBackgroundRes(switchCheckBox, PushDrawableIds.pushDrawableId1)
        } else {
            switchCheckBox?.setBackgroundResource(PushDrawableIds.pushDrawableId2)
        }
    }

    private fun onCheckboxStateChanged() {
        setTitleAndDesc()
    }

    private fun setTitleAndDesc() {
        // Example: "question_focus" with the switch off gives the "reminder off" prefix followed
        // by "will not receive new answers".
        val textTips = if (checkBoxSelected) "订阅提醒已开启," else "订阅提醒已关闭,"
        val textDesc = when (focusPushType) {
            "user_focus" -> {
                // Each known branch also sets the title from the base class; the else branch
                // leaves the title unchanged.
                mTipText?.text = "关注成功!"
                if (checkBoxSelected) {
                    "接收TA的最新动态"
                } else {
                    "将无法接收TA的动态"
                }
            }
            "question_focus" -> {
                mTipText?.text = "关注成功!"
                if (checkBoxSelected) {
                    "接收最新答案"
                } else {
                    "将无法接收最新答案"
                }
            }
            "tag_focus" -> {
                mTipText?.text = "关注成功!"
                if (checkBoxSelected) {
                    "话题更新不错过"
                } else {
                    "将无法接收话题更新"
                }
            }
            "long_video_order_post" -> {
                mTipText?.text = "预约成功!"
                if (checkBoxSelected) {
                    "预约成功，将在正片上线时提醒"
                } else {
                    "预约成功"
                }
            }
            "video_order_post" -> {
                mTipText?.text = "预约成功!"
                if (checkBoxSelected) {
                    "预约成功，完整版上线后通知您"
                } else {
                    "预约成功"
                }
            }
            "quick_ask" -> {
                mTipText?.text = "发布成功!"
                if (checkBoxSelected) {
                    "发布成功，将在第一时间接收新回答"
                } else {
                    "发布成功"
                }
            }
            "morning_post" -> {
                mTipText?.text = "订阅成功!"
                if (checkBoxSelected) {
                    "一天新鲜事不错过"
                } else {
                    "将无法接收新鲜资讯"
                }
            }
            "thing_focus" -> {
                mTipText?.text = "关注成功!"
                if (checkBoxSelected) {
                    "事件更新不错过"
                } else {
                    "将无法接收事件更新"
                }
            }
            else -> ""
        }
        // The on/off prefix is always written, even when the description is empty.
        descTextView?.text = "$textTips$textDesc"
    }

    override fun hide(fromBtn: Boolean) {
        // The base hide runs first, then the flag as it stands at close time is written and
        // applied.
        super.hide(fromBtn)
        PushSwitchHelper.setTopicPushEnabled(checkBoxSelected)
        PushSwitchHelper.applyPushSetting(null, true)
    }

    private fun bindAutoReport() {
        ElementReporter.setLogicParent(mRoot, PageReport.getPageView(null))
        // Reports the whole card with the trigger type, using an empty string if the type is null.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(mRoot, "em_window_focus_pushon")
            .setEnableExposure(true)
            .putParam("window_push_from", StringUtil.nullToEmpty(focusPushType))
            .report()
        //曝光
        confirmBtn?.reportExposure("em_window_btn") { elementReporterBuilder ->
            elementReporterBuilder.setDynamicParams {
                // The lambda reads checkBoxSelected each time it runs, so it reports the switch
                // state then, not at bind time.
                MapBuilder()
                    .put("window_btn_type", "yes")
                    .put("push_switch_topic", if (checkBoxSelected) 1 else 0)
                    .params
            }
        }
        // Registers the close button under its own element id.
        closeBtn?.reportView("em_close")
    }

}
