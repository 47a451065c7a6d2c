/*
 * Extends the load-and-retry bar so that its completion message switches between a normal text and
 * a non-personalized text, depending on whether personalized mode is on. setCompleteText and
 * setNoPersonalizedCompleteText each store a text and then go through refreshCompleteText, which
 * picks the text for the current mode and rewires the click listener. The show overrides switch
 * mCompleteLayout on or off around the base class's loading and message layouts. Every method
 * first asks PatchRedirectCenter for a redirector; when one is returned, the call is handed to it
 * and the method's own body is skipped.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.isTrue
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.privacy.api.event.PrivacyEvent
import com.tencent.news.rx.RxBus
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CompleteLoadAndRetryBar : LoadAndRetryBar {
    /**
     * Nullable. refreshCompleteText shows the normal text only when isTrue() holds for this value,
     * and the non-personalized text in any other case.
     */
    private var isPersonalizedMode: Boolean? = null
    private var noPersonalizedCompleteText: String? = null
    private var normalCompleteText: String? = null

    constructor(context: Context) : super(context)

    /**
     * Stores the mode and the non-personalized text without refreshing, so nothing is displayed
     * until a setter runs; normalCompleteText stays null until setCompleteText is called.
     */
    constructor(context: Context, isPersonalizedMode: Boolean, noPersonalizedCompleteText: String) : super(context) {
        this.isPersonalizedMode = isPersonalizedMode
        this.noPersonalizedCompleteText = noPersonalizedCompleteText
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, type: Int) : super(context, type)

    private fun setReporter() {
        val redirector = PatchRedirectCenter.getRedirector(10599, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        // Registers full exposure reporting on the completion text under the element id, with a
        // bar_name parameter attached.
        mCompleteText.reportExposureFull("em_remind_bar", true, true) {
            it.putParam("bar_name", "refresh_null")
        }
    }

    override fun getLayoutResId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(10599, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this) as Int
        }
        return NewsTabLayoutRes.completeLoadAndRetryBarLayout
    }

    override fun initView() {
        val redirector = PatchRedirectCenter.getRedirector(10599, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        super.initView()
        // Lets the completion text wrap over several lines instead of being held to one.
        mCompleteText.isSingleLine = false
        setReporter()
    }

    /**
     * Saves the mode, then applies the matching text and click behaviour. For example, true shows
     * normalCompleteText with tracking-only clicks, while false or null shows
     * noPersonalizedCompleteText and clicks post a privacy event.
     */
    fun refreshCompleteText(isPersonalizedMode: Boolean?) {
        val redirector = PatchRedirectCenter.getRedirector(10599, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, isPersonalizedMode)
            return
        }
        this.isPersonalizedMode = isPersonalizedMode
        if (isPersonalizedMode.isTrue()) {
            // Calls super directly, because this class's own setCompleteText calls back into this
            // method and would recurse.
            super.setCompleteText(normalCompleteText)
            // Clicks are only tracked, nothing else happens
            mCompleteText.setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                EventCollector.getInstance().onViewClicked(view)
            }
        } else {
            super.setCompleteText(noPersonalizedCompleteText)
            // Posts a privacy event on behalf of this bar
            mCompleteText.setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                // Posted between the collector's before and after click callbacks, so tracking
                // wraps the event.
                RxBus.getInstance().post(PrivacyEvent("COMPLETE_LOAD_AND_RETRY_BAR", 1))
                EventCollector.getInstance().onViewClicked(view)
            }
        }
    }

    /**
     * Overridden so that text passed to the base setter is stored as the normal text and shown
     * only if the mode selects it.
     */
    override fun setCompleteText(normalCompleteText: String?) {
        val redirector = PatchRedirectCenter.getRedirector(10599, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, normalCompleteText)
            return
        }
        this.normalCompleteText = normalCompleteText
        refreshCompleteText(isPersonalizedMode)
    }

    fun setNoPersonalizedCompleteText(noPersonalizedCompleteText: String?) {
        val redirector = PatchRedirectCenter.getRedirector(10599, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, noPersonalizedCompleteText)
            return
        }
        this.noPersonalizedCompleteText = noPersonalizedCompleteText
        refreshCompleteText(isPersonalizedMode)
    }

    override fun showComplete() {
        val redirector = PatchRedirectCenter.getRedirector(10599, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        // mShowBaseComplete decides the case: true hides this bar's complete layout and defers to
        // the base; false shows the complete layout and hides the message and loading layouts.
        if (mShowBaseComplete) {
            mCompleteLayout?.let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
            super.showComplete()
        } else {
            mCompleteLayout?.let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
            mLayoutMessage?.let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
            mLayoutLoading?.let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
            // Visibility was changed without going through super here, so a layout pass is
            // requested explicitly.
            requestLayout()
        }
    }

    override fun showLoadingBar() {
        val redirector = PatchRedirectCenter.getRedirector(10599, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }
        // Hides the complete layout first so that it never shows together with the loading bar the
        // base class displays.
        mCompleteLayout?.let {
            if (it.visibility != View.GONE) it.visibility = View.GONE
        }
        super.showLoadingBar()
    }

    override fun showLoadingText() {
        val redirector = PatchRedirectCenter.getRedirector(10599, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        // Same hiding as in showLoadingBar, done before the base shows its loading text.
        mCompleteLayout?.let {
            if (it.visibility != View.GONE) it.visibility = View.GONE
        }
        super.showLoadingText()
    }
}
