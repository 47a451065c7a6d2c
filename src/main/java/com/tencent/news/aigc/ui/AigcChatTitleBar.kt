/*
 * Chat-page title bar built on TitleBarType1. addContentView adds a share button after the base
 * content, and init sets a themed background, hides the bottom line and sets a fixed title.
 */
package com.tencent.news.aigc.ui

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.view.titlebar.TitleBarType1

/**
 * 聊天页的标题栏
 */
class AigcChatTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TitleBarType1(context, attrs) {

    override fun addContentView() {
        super.addContentView()
        mShareBtn = mCreateViewHelper.createShareBtn()
    }

    override fun init() {
        super.init()
        setTitleBarBackgroundColor(AttrRes2.attrGroup4Sub16)
        hideBottomLine()

        mTitleText?.text = "新闻妹"
    }
}
