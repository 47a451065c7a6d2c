/*
 * Shows the personalized recommendation rule page, with a title and a description that both come
 * from the PrivacyInfoProvider service. onCreate sets the layout before initView, so both the lazy
 * lookups and the direct view lookups find their views. initView fills the title bar, makes spans
 * inside the description respond to taps and reports a page click that carries the title. Touch
 * dispatch and configuration changes are forwarded to EventCollector around the super calls.
 */
package com.tencent.news.ui.privacy_setting

import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.widget.TextView
import com.tencent.news.autoreport.reportActivityClick
import com.tencent.news.privacy.PrivacyDrawableRes
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.privacy.api.PrivacyInfoProvider
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.view.ClickableSpanMovementMethod
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 个性化内容推荐规则
 */
@LandingPage(path = ["/settings/privacy/personalized_content_rule"])
class PersonalizedContentRuleActivity : BaseActivity() {
    val titleBar: TitleBarType1 by lazy { findViewById(ResIds.titleBar) }
    val content: TextView by lazy { findViewById(PrivacyIdRes.content) }
    /**
     * Looked up from Services on every read rather than stored. An absent provider or a null title
     * both give an empty string, and ruleDescription follows the same rule.
     */
    private val personalizedRuleSettingTitle: String
        get() {
            return Services.get(PrivacyInfoProvider::class.java)?.privacyTitle ?: ""
        }

    private val ruleDescription: String
        get() {
            return Services.get(PrivacyInfoProvider::class.java)?.privacyContent ?: ""
        }

    fun initView() {
        titleBar.setTitleText(personalizedRuleSettingTitle)
        val descTextView = findViewById<TextView>(PrivacyIdRes.ruleDescription)
        // ClickableSpanMovementMethod lets clickable spans in the description react to taps. The
        // text is passed as a SpannableStringBuilder so that any spans it carries are kept.
        descTextView.movementMethod = ClickableSpanMovementMethod()
        ViewUtils.setTextOrGone(descTextView, SpannableStringBuilder(ruleDescription))
        // The title getter runs again here, so the reported rule_title comes from a second
        // provider lookup.
        reportActivityClick("pg_privacy_rule", "") {
            it.addParam("rule_title", personalizedRuleSettingTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, because the lazy titleBar and the findViewById call for the
        // description both need the layout to be set.
        setContentView(PrivacyDrawableRes.personalizedContentRuleLayout)
        initView()
    }

    override fun addSlideCaller(caller: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller)
    }

    override fun disableReplace() = ImmersiveChecker.isImmersiveAllowed(this)

    override fun removeSlideCaller(caller: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 切面编程把activity的dispatchTouchEvent的入参和所有返回都全部织入了相关代码
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
