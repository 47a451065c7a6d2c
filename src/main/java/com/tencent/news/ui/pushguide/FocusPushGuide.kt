/*
 * Focus-push switch guide that keeps the caller's text and, when the base class asks for its view,
 * builds a FocusPushSwitchGuideView bound to that text.
 */
package com.tencent.news.ui.pushguide

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.ui.pushguide.view.FocusPushSwitchGuideView
import com.tencent.news.ui.pushguide.view.PushGuide

/**
 * 关注推送开关引导
 */
class FocusPushGuide @JvmOverloads constructor(
    context: Context,
    source: String?,
    enabled: Boolean,
    parentView: ViewGroup?,
    text: String
) : PushGuideBase(context, source, enabled, parentView) {
    lateinit var text: String

    /**
     * Here the bare name is the constructor parameter, so this copies it into the property before
     * createGuideView reads it.
     */
    init {
        text.let {
            this.text = it
        }
    }

    override fun createGuideView(): PushGuide {
        return FocusPushSwitchGuideView(context).apply {
            bindData(text)
        }
    }

    /**
     * No condition gates this guide.
     */
    override fun canShow(): Boolean {
        return true
    }

    override fun onSwitchOn(unionSource: String?) {
    }

    override fun onSwitchOff(unionSource: String?) {
    }
}
